package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesGcmCrypto {
	public static final SecureRandom random = new SecureRandom();

	public static byte[] concat(byte[]... arrays) {
		int size = 0;
		for (byte[] arr : arrays) size += arr.length;
		byte[] result = new byte[size];
		int offset = 0;
		for (byte[] arr : arrays) {
			System.arraycopy(arr, 0, result, offset, arr.length);
			offset += arr.length;
		}
		return result;
	}

	// Input layout: 16-byte salt, 12-byte IV, then ciphertext with tag
	public static String decrypt(String password, String b64) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] data = Base64.decode(b64, Base64.NO_WRAP);
		byte[] salt = Arrays.copyOfRange(data, 0, 16);
		byte[] iv = Arrays.copyOfRange(data, 16, 28);
		byte[] ciphertext = Arrays.copyOfRange(data, 28, data.length);

		SecretKeySpec key = deriveKey(password, salt);
		Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));

		byte[] plain = cipher.doFinal(ciphertext);
		return new String(plain, StandardCharsets.UTF_8);
	}

	public static SecretKeySpec deriveKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1053, 256);
		Key key = SecretKeyFactory.getInstance(StringDecoder.decode("", "")).generateSecret(spec);
		return new SecretKeySpec(key.getEncoded(), StringDecoder.decode("", ""));
	}

	public static byte[] randomBytes(int size) {
		byte[] b = new byte[size];
		random.nextBytes(b);
		return b;
	}

	public static String encrypt(String password, String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] salt = randomBytes(16);
		byte[] iv = randomBytes(12);

		SecretKeySpec key = deriveKey(password, salt);
		Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));

		byte[] cipherBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		byte[] combined = concat(salt, iv, cipherBytes);

		return Base64.encodeToString(combined, Base64.NO_WRAP);
	}
}
