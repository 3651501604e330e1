/*
 * Holds one log entry, either as literal text or as a string-resource id with format arguments,
 * together with a severity and a creation time, and carries it across process boundaries through
 * Parcelable. resolveMessage turns an entry into text: literal text comes first, then a resource
 * lookup when a Context is available (one id is routed to getBuildInfo), and otherwise a
 * fixed-locale fallback made from the id and the joined arguments. getBuildInfo hashes the app's
 * first signing certificate, compares the digest with two digests held by Logger, and fills a
 * resource template with version details and a note. The parcel constructor must read fields in
 * the order writeToParcel writes them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.Parcelable;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.FormatFlagsConversionMismatchException;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

public class ErrorMessage implements Parcelable {

    /**
     * The Android framework uses this to rebuild entries from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel src) {
            return new ErrorMessage(src);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };

    public Object[] args = null;
    public String message = null;
    public int code;
    public Logger.Severity level = Logger.Severity.DEFAULT;
    /**
     * Set when the object is built, but the parcel constructor overwrites it so a received entry
     * keeps the sender's creation time.
     */
    public long timestamp = System.currentTimeMillis();

    /**
     * Leaves message null, so resolveMessage treats code as a string-resource id and formats it
     * with args.
     */
    public ErrorMessage(Logger.Severity level, int code, Object... args) {
        this.level = level;
        this.code = code;
        this.args = args;
    }

    /**
     * Reads args, message, code, level value and timestamp in exactly the order writeToParcel
     * writes them, so changing one side means changing the other.
     */
    public ErrorMessage(Parcel parcel) {
        args = parcel.readArray(Object.class.getClassLoader());
        message = parcel.readString();
        code = parcel.readInt();
        level = Logger.Severity.fromValue(parcel.readInt());
        timestamp = parcel.readLong();
    }

    /**
     * Leaves code at 0; because message is non-null, resolveMessage returns it without any lookup.
     */
    public ErrorMessage(Logger.Severity level, String message) {
        this.level = level;
        this.message = message;
    }

    /**
     * Puts the delimiter only between tokens, e.g. delimiter ", " and tokens {1, "a", null} give
     * "1, a, null"; an empty array gives an empty string, and a null array throws
     * NullPointerException in the for-each.
     */
    public static String join(CharSequence delimiter, Object[] tokens) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }

    public final String getBuildInfo(Context context) {
        String signatureNote;
        String appName;
        context.getPackageManager();

        // These defaults are what gets formatted if a lookup below throws.
        signatureNote = StringDecoder.decode("", "");
        appName = StringDecoder.decode("", "");

        PackageInfo info;
        try {
            // Only the first signature of the package is examined.
            Signature signature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            CertificateFactory cf = CertificateFactory.getInstance(
                    StringDecoder.decode("", ""));
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("", ""));
            md.update(cert.getEncoded());

            // compare the signing certificate digest against the known ones
            byte[] digest = md.digest();
            // The note gets the decoded text only when the digest matches neither known digest; a
            // match with either leaves an empty note.
            signatureNote = !Arrays.equals(digest, Logger.primarySignatureDigest)
                    && !Arrays.equals(digest, Logger.secondarySignatureDigest)
                    ? StringDecoder.decode("", "") : "";

            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appName = String.format(StringDecoder.decode("", ""), info.versionName, info.versionCode);

        } catch (PackageManager.NameNotFoundException | CertificateException | NoSuchAlgorithmException e) {
            // fall back to the default texts
        }
        // StringIds.buildInfo is both the code that makes resolveMessage call this method and the
        // template filled here.
        return context.getResources().getString(StringIds.buildInfo, appName, signatureNote);
    }

    public Logger.Severity getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String resolveMessage(Context ctx) {
        try {
            if (message != null)
                return message;

            if (ctx != null)
                if (code == StringIds.buildInfo) {
                    return getBuildInfo(ctx);
                } else {
                    if (args == null)
                        return ctx.getString(code);
                    else
                        return ctx.getString(code, args);
                }

            // Without a Context, the id is formatted with a fixed English locale so digits are not
            // localized, and any arguments are appended after it.
            String str = String.format(Locale.ENGLISH, StringDecoder.decode("", ""),
                    code);
            return args == null ? str : str + join(StringDecoder.decode("", ""), args);

        } catch (UnknownFormatConversionException exception) {
            // With a Context, a new exception carries the Context-free rendering of the id and
            // arguments; that inner call has a null Context, so it rethrows its own exception and
            // cannot recurse again.
            if (ctx != null)
                throw new UnknownFormatConversionException(exception.getLocalizedMessage() + resolveMessage(null));
            else
                throw exception;
        } catch (FormatFlagsConversionMismatchException exception) {
            if (ctx != null)
                throw new FormatFlagsConversionMismatchException(exception.getLocalizedMessage() + resolveMessage(null), exception.getConversion());
            else
                throw exception;
        }
    }

    @Override
    public String toString() {
        // Resolves against the application instance, so printing an entry gives the localized text
        // whenever that instance exists.
        return resolveMessage(PrideVexApplication.getInstance());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor; the severity travels as its int value and
        // is mapped back with fromValue.
        dest.writeArray(args);
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeInt(level.getValue());
        dest.writeLong(timestamp);
    }
}
