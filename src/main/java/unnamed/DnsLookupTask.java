package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import org.minidns.hla.ResolverApi;
import org.minidns.hla.ResolverResult;
import org.minidns.record.Data;
import org.minidns.record.Record;

public class DnsLookupTask extends AsyncTask<String, Object, String> {
    public final WeakReference<DnsResultListener> callbackRef;

    public DnsLookupTask(DnsResultListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public void deliverResult(String result) {
        if (result != null) {
            try {
                DnsResultListener callback = this.callbackRef.get();
                if (callback != null) {
                    callback.onDnsResult(result);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resolves records of the given type; parameters are the host name and the record type name.
     * Returns the answers as text, an error message, or null on invalid parameters.
     */
    public String queryRecords(String... parameters) {
        try {
            String hostName = parameters[0];
            String recordType = parameters[1];
            ResolverResult result;
            try {
                Class dataClass = Record.TYPE.valueOf(recordType).getDataClass();
                if (dataClass == null) {
                    return StringDecoder.decode("", "") + recordType
                            + StringDecoder.decode("", "");
                }
                result = ResolverApi.INSTANCE.resolve(hostName, dataClass);
            } catch (IOException e) {
                return StringDecoder.decode("", "") + recordType
                        + StringDecoder.decode("", "") + e.getMessage();
            }
            if (!result.wasSuccessful()) {
                return StringDecoder.decode("", "") + recordType
                        + StringDecoder.decode("", "") + result.getResponseCode();
            }
            Set answers = result.getAnswers();
            if (answers.isEmpty()) {
                return StringDecoder.decode("", "") + recordType;
            }
            StringBuilder builder = new StringBuilder();
            for (Data data : (Set<Data>) answers) {
                builder.append(data.toString());
                builder.append("\n\n");
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String doInBackground(String... parameters) {
        return queryRecords(parameters);
    }

    @Override
    public void onPostExecute(String result) {
        deliverResult(result);
    }
}
