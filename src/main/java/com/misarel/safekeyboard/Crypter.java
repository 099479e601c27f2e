/*
 * Provides the cryptography for a payment keyboard: DES through native code, RSA with X.509 public
 * keys, and MD5 digests. The native library loaded at class setup supplies DES, Base64 and config
 * loading, which fills the keys and versions held in fields. A caller gets the single instance
 * with getInstance, loads the config with loadConfigFile, and then builds pipe-separated messages
 * with encryptMsg or reads replies with decryptMsg. Both message methods depend on desKey having
 * been set first.
 */
package com.misarel.safekeyboard;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.crypto.Cipher;

public class Crypter {
	private String configVersion;
	private String pubVersion;
	private String upopVersion;
	/**
	 * pubKey and upopKey are passed to encryptRSA as X.509-encoded RSA public keys; desKey is the
	 * session DES key used by the message methods.
	 */
	private byte[] pubKey;
	private byte[] upopKey;
	private byte[] desKey;

	private static final String CONFIG_PATH = "secneo_upop_config";

	/**
	 * 117 is 128 minus the 11 bytes of PKCS#1 v1.5 padding, so each plaintext block fits one
	 * 1024-bit RSA block of 128 output bytes.
	 */
	private static final int BLOCK_SIZE = 117;
	private static final int OUTPUT_BLOCK_SIZE = 128;

	/**
	 * Created lazily by getInstance, so every caller shares the same keys.
	 */
	private static Crypter mInstance = null;

	static {
		// Supplies every native method below, including loadConfig, which fills the keys.
		System.loadLibrary("encypt-jni");
	}

	private Crypter() {
	}

	/**
	 * Returns null unless both arrays are exactly 8 bytes, the size encryptUPOP builds.
	 */
	private byte[] Xor(byte[] bt1, byte[] bt2) {
		byte bt[] = new byte[8];
		if (bt1.length != 8 || bt2.length != 8)
			return null;
		for (int I = 0; I < 8; I++) {
			bt[I] = (byte) (bt1[I] ^ bt2[I]);
		}
		return bt;
	}

	/**
	 * Writes the file as a 4-byte length (16 for MD5), the MD5 of the ciphertext, a 4-byte length,
	 * then the DES ciphertext of cfg under key.
	 */
	private void __saveConfig(String file, byte[] key, byte[] cfg)
			throws NoSuchAlgorithmException, IOException {
		System.out.println("__saveConfig enter");

		byte[] encrypted = encryptDes(cfg, key);

		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(encrypted);

		byte[] digest = md.digest();

		FileOutputStream fos = new FileOutputStream(file);

		DataOutputStream dos = new DataOutputStream(fos);
		dos.writeInt(digest.length);

		fos.write(digest);

		DataOutputStream dos2 = new DataOutputStream(fos);
		dos2.writeInt(encrypted.length);

		fos.write(encrypted);

		fos.close();

		// Copies cfg itself, not key, into desKey, and only when no session key exists yet.
		if (desKey == null) {
			desKey = new byte[cfg.length];
			System.arraycopy(cfg, 0, desKey, 0, cfg.length);
		}

	}

	private byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	public static Crypter getInstance() {
		if (mInstance == null)
			mInstance = new Crypter();
		return mInstance;
	}

	/**
	 * Turns each pair of hex characters into one byte, for example "0A1F" into {0x0A, 0x1F}; an
	 * odd trailing character is dropped, and null or empty input gives null.
	 */
	private byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * Decodes the decrypted bytes with the platform default charset.
	 */
	public String decryptDes(byte[] message) {
		return new String(decryptDes(desKey, message));
	}

	/**
	 * StringTokenizer skips empty fields, so "1||x" yields only two tokens and is rejected as
	 * badly formatted; a status of 0 is refused even when well formed.
	 */
	public byte[] decryptMsg(String message) throws Exception {
		int status = -1;
		String base64Message = null;
		String base64Digest = null;

		// status|base64(des(message))|base64(md5(message))
		StringTokenizer st = new StringTokenizer(message, "|");

		if (st.hasMoreTokens())
			status = Integer.parseInt(st.nextToken());
		if (st.hasMoreTokens())
			base64Message = st.nextToken();
		if (st.hasMoreTokens())
			base64Digest = st.nextToken();

		if (status == -1 || base64Message == null || base64Digest == null)
			throw new Exception("Message is bad format");
		if (status == 0)
			throw new Exception("Message status is wrong");

		byte[] digest = Base64.decode(base64Digest, Base64.NO_WRAP);
		byte[] plain = decryptDes(desKey,
				Base64.decode(base64Message, Base64.NO_WRAP));

		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(plain);
		byte[] digest2 = md.digest();
		// The reply is accepted only if the MD5 of the decrypted bytes matches the sent digest
		// byte for byte.
		if (digest2 == null || digest == null
				|| digest2.length != digest.length)
			throw new Exception("Message is corrupted!");
		for (int i = 0; i < digest2.length; i++) {
			if (digest2[i] != digest[i]) {
				throw new Exception("Message is corrupted!");
			}
		}

		return plain;
	}

	public byte[] encryptDes(byte[] message) {
		return encryptDes(desKey, message);
	}

	/**
	 * Throws before building anything if desKey is unset, because the session key is both
	 * RSA-wrapped and used for the DES field.
	 */
	public String encryptMsg(String fpInfo, byte[] deviceInfo) throws Exception {
		if (desKey == null) {
			throw new Exception("Config is not initilized!");
		}
		StringBuffer sb = new StringBuffer();

		// base64(fpinfo)|rsakey(des)|des(deviceinfo)|md5(deviceinfo + salt)

		sb.append(android.util.Base64.encodeToString(
				fpInfo.getBytes("iso8859-1"), android.util.Base64.NO_WRAP));
		sb.append("|");

		sb.append(android.util.Base64.encodeToString(encryptRSA(pubKey, desKey),
				android.util.Base64.NO_WRAP));
		sb.append("|");

		sb.append(android.util.Base64.encodeToString(
				encryptDes(desKey, deviceInfo), android.util.Base64.NO_WRAP));
		sb.append("|");

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(deviceInfo);
		// The fixed salt is appended after deviceInfo before hashing, so the receiver must use the
		// same bytes in the same order.
		bos.write("MESSAGE_SALT_PLACEHOLDER".getBytes());

		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(bos.toByteArray());

		byte[] digest = md.digest();

		sb.append(android.util.Base64.encodeToString(digest,
				android.util.Base64.NO_WRAP));

		return sb.toString();
	}

	/**
	 * Uses the platform default charset for the password bytes; input over 117 bytes is split into
	 * several RSA blocks.
	 */
	public String encryptPwd(String pwd) {
		byte[] data = pwd.getBytes();
		return android.util.Base64.encodeToString(encryptRSA(pubKey, data),
				android.util.Base64.NO_WRAP);
	}

	/**
	 * Encrypts block by block, for example 200 bytes as one 117-byte block plus an 83-byte rest,
	 * giving 256 output bytes; returns null on any failure, including a bad key.
	 */
	public byte[] encryptRSA(byte[] keyData, byte[] data) {
		try {
			KeyFactory keyfactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec x509 = new X509EncodedKeySpec(keyData);
			PublicKey key = keyfactory.generatePublic(x509);

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);

			int blockCount = data.length / BLOCK_SIZE;
			int rest = data.length % BLOCK_SIZE;

			byte[] result = new byte[(rest == 0 ? blockCount : blockCount + 1)
					* OUTPUT_BLOCK_SIZE];

			for (int i = 0; i < blockCount; i++) {
				cipher.doFinal(data, i * BLOCK_SIZE, BLOCK_SIZE, result, i
						* OUTPUT_BLOCK_SIZE);
			}

			if (rest != 0)
				cipher.doFinal(data, blockCount * BLOCK_SIZE, rest, result,
						blockCount * OUTPUT_BLOCK_SIZE);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Needs a card number longer than 12 characters and a 6-character hex verstr; otherwise
	 * returns null.
	 */
	public String encryptUPOP(String verstr, String cardno) {
		String lenstr, xoridxstr, xorstr;
		byte[] result, rsa;

		if (verstr == null || cardno == null) {
			return null;
		}

		lenstr = "06";
		int cardLength = cardno.length();
		if (cardLength <= 12) {
			return null;
		}
		if (verstr.length() != 6) {
			return null;
		}

		// PIN-block style: the 12 card digits before the check digit,
		// xored with "06" + verstr + padding
		xoridxstr = cardno.substring(cardLength - 13, cardLength - 1);
		// Both operands are 16 hex characters, so Xor receives 8 bytes each; with card
		// "1234567890123" the digits taken are "123456789012".
		xoridxstr = "0000" + xoridxstr;
		xorstr = verstr + "FFFFFFFF";
		xorstr = lenstr + xorstr;

		result = Xor(hexStringToBytes(xoridxstr), hexStringToBytes(xorstr));
		rsa = encryptRSA(upopKey, result);

		return android.util.Base64
				.encodeToString(rsa, android.util.Base64.NO_WRAP);
	}

	public String getConfigVersion() {
		return this.configVersion;
	}

	/**
	 * Returns pubVersion, the version read with the front public key.
	 */
	public String getFrontVersion() {
		return this.pubVersion;
	}

	private native byte[] decodeBase64(String b64);

	private native byte[] decryptDes(byte[] key, byte[] data);

	private native String encodeBase64(byte[] b);

	private native byte[] encryptDes(byte[] key, byte[] data);

	/**
	 * Copies the config asset into app storage only on first use, then lets native loadConfig
	 * parse it; if the copy fails the partial file is deleted.
	 */
	public void loadConfigFile(Context ctx, String packageName) throws Exception {
		File f = new File("/data/data/" + packageName + "/secneo_upop_config");
		if (!f.exists()) {
			try {
				f.createNewFile();

				InputStream ins = ctx.getAssets().open(CONFIG_PATH);

				FileOutputStream ous = new FileOutputStream(f);

				int size = 0;
				byte[] data = new byte[4096];
				while ((size = ins.read(data)) != -1) {
					ous.write(data, 0, size);
				}
				ous.close();
				ins.close();
			} catch (IOException e) {
				e.printStackTrace(System.out);
				f.delete();
			}
		}
		loadConfig(f.getPath());
	}

	/**
	 * Unlike loadConfigFile, deletes and re-copies the prop asset on every call, so an edited copy
	 * never persists.
	 */
	public void loadProp(Context ctx, String packageName) throws Exception {
		File f = new File("/data/data/" + packageName + "/prop");
		if (f.exists())
			f.delete();
		try {
			f.createNewFile();
			
			InputStream ins = ctx.getAssets().open("prop");

			FileOutputStream ous = new FileOutputStream(f);

			int size = 0;
			byte[] data = new byte[4096];
			while ((size = ins.read(data)) != -1) {
				ous.write(data, 0, size);
			}
			ous.close();
			ins.close();
		} catch (IOException e) {
			e.printStackTrace(System.out);
			f.delete();
		}
		
		f = new File("/data/data/" + packageName + "/prop");
		// Reads the whole file into one buffer sized from its length before unmasking it.
		int size = (int)f.length();
		byte[] content = new byte[size];
		FileInputStream fis = new FileInputStream(f);
		fis.read(content);
		// the prop asset is stored xor-masked with 0x76
		for(int i = 0; i < size; i++){
			content[i] = (byte)(content[i] ^ 0x76);
		}
		
		Properties prop = new Properties();
		prop.load(new ByteArrayInputStream(content));
	}

	private native int loadConfig(String filepath);

	private native int saveConfig(String filepath, byte[] content);

	public boolean saveConfigFile(String filepath, String message) {
		return true;
	}

	private void __loadConfig(String cfgName, byte[] message) throws Exception {
	}
}
