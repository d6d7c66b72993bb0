/*
 * Manages RSA and DSA key pairs as JSON text and uses them for block-wise RSA encryption and
 * decryption, MD5withRSA signatures and password-based DES. A singleton made by getInstance holds
 * the application context in a static field; that context is used to read key files from assets,
 * and getPrivateKey/getPublicKey cache that file text in static fields. The token helpers chain
 * the steps: getInstance, then load the public key from JSON, then RSA with hex conversion, and on
 * the verify side split the decrypted text into key=value pairs. Keys are stored as JSON objects
 * with keyType, algorithm, password and their BigInteger parts in decimal. getInstance must run
 * before the static key getters, because they read through the singleton.
 */
package com.briririo.baselib.framework.encrypt;

import android.content.Context;
import android.util.Log;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RSAClientUtil
{
	private static final String TAG = RSAClientUtil.class.getSimpleName();
	/**
	 * The singleton is assigned only by getInstance, and the static getters dereference it.
	 * Calling getPrivateKey or getPublicKey before getInstance throws NullPointerException.
	 */
	private static RSAClientUtil desEncryptBean = null;

	// 算法
	public static final String ALGORITHM_RSA = "RSA";

	public static final String ALGORITHM_DES = "DES";

	public static final String ALGORITHM_DSA = "DSA";

	private static final String JSON_PROPERTIES_KEYTYPE = "keyType";

	private static final String KEY_TYPE_PUBLIC = "public";

	private static final String KEY_TYPE_PRIVATE = "private";

	private static final String JSON_PROPERTIES_ALGORITHM = "algorithm";

	private static final String JSON_PROPERTIES_DSA_G = "g";

	private static final String JSON_PROPERTIES_DSA_P = "p";

	private static final String JSON_PROPERTIES_DSA_Q = "q";

	private static final String JSON_PROPERTIES_DSA_X = "x";

	private static final String JSON_PROPERTIES_DSA_Y = "y";

	private static final String JSON_PROPERTIES_RSA_MODULUS = "modulus";

	private static final String JSON_PROPERTIES_RSA_EXPONENT = "exponent";

	public static final String PRIVATE_KEY_FILENAME = "private.kf.key";
	public static final String PUBLIC_KEY_FILENAME = "public.kf.key";

	/**
	 * The spec classes are loaded by name in the static block. When a lookup fails they stay null,
	 * and the JSON export methods then return null for that algorithm.
	 */
	private static Class rsaPriKeySpec = null;

	private static Class rsaPubKeySpec = null;

	private static Class dsaPriKeySpec = null;

	private static Class dsaPubKeySpec = null;

	private static KeyFactory dsaKF = null;

	private static KeyFactory rsaKF = null;

	private static Context context;

	static
	{
		try
		{
			// The factories are looked up before the spec classes. A NoSuchAlgorithmException
			// therefore skips the class lookups too, leaving all four spec classes null as well as
			// both factories.
			dsaKF = KeyFactory.getInstance("DSA");
			rsaKF = KeyFactory.getInstance("RSA");

			rsaPriKeySpec = Class.forName("java.security.spec.RSAPrivateKeySpec");
			dsaPriKeySpec = Class.forName("java.security.spec.DSAPrivateKeySpec");
			dsaPubKeySpec = Class.forName("java.security.spec.DSAPublicKeySpec");
			rsaPubKeySpec = Class.forName("java.security.spec.RSAPublicKeySpec");

		}
		catch (ClassNotFoundException e)
		{
			rsaPriKeySpec = null;
			rsaPubKeySpec = null;
			dsaPriKeySpec = null;
			dsaPubKeySpec = null;
		}
		catch (NoSuchAlgorithmException e)
		{
			dsaKF = rsaKF = null;
		}
	}

	/**
	 * Instances built through the context constructor have no generator. generateKeyPair() needs
	 * setKeyGen to have run first.
	 */
	private KeyPairGenerator keyGen = null;

	private PublicKey pubKey = null;

	private PrivateKey priKey = null;

	public static final int NUMBER_SIX_FOUR = 64;

	public static final int NUMBER_ONE_SIX = 16;

	public static final int NUMBER_ONE_ZERO_TWO_FOUR = 1024;

	/**
	 * This mask turns a signed byte into 0..255 in byte2hex.
	 */
	public static final int EIGHT_ONE = 0xFF;

	public static final int KEY_SIZE_512 = 512;

	public static final int KEY_SIZE_768 = 768;

	public static final int KEY_SIZE_1024 = 1024;

	/**
	 * The key file text is cached after the first successful read and is never reloaded.
	 */
	private static String privateKey;

	private static String publicKey;

	private final String passwordKeyName = "password";

	/**
	 * This string is the DES key material and is also written into every exported key JSON.
	 * setPubKeyUseJsonString replaces it with the JSON's password value.
	 */
	private String passwordKey = "__PASSWORD_KEY__";

	/**
	 * Used for both the SecretKeyFactory and the Cipher in the DES methods. The JSON setters only
	 * ever set it to "DES".
	 */
	private String algorithm = ALGORITHM_DES;

	private RSAClientUtil() throws NoSuchAlgorithmException
	{
		// 初始化密钥
		keyGen = KeyPairGenerator.getInstance(ALGORITHM_RSA);
		keyGen.initialize(KEY_SIZE_512);
	}

	private RSAClientUtil(Context context)
	{
		// The assignment goes through this, but the field is static, so all instances share the
		// last context stored. readFile, the error messages and hex2byte all read it.
		this.context = context.getApplicationContext();
	}

	/**
	 * This constructor leaves the static context as it was, so readFile here depends on an earlier
	 * getInstance.
	 */
	public RSAClientUtil(String algorithm, int KeySize) throws NoSuchAlgorithmException
	{
		// 初始化密钥
		keyGen = KeyPairGenerator.getInstance(algorithm);
		keyGen.initialize(KeySize);
	}

	public static synchronized RSAClientUtil getInstance(Context context) throws NoSuchAlgorithmException
	{
		// The first caller's context is kept; later calls ignore their argument and return the
		// same object.
		if (null == desEncryptBean)
		{
			desEncryptBean = new RSAClientUtil(context);
		}

		return desEncryptBean;
	}

	public static String getPrivateKey() throws Exception
	{
		// If readFile throws, the field stays null and the next call tries the asset again.
		if (privateKey == null)
		{
			privateKey = desEncryptBean.readFile(PRIVATE_KEY_FILENAME);
		}

		return privateKey;
	}

	public static String getPublicKey() throws Exception
	{
		if (publicKey == null)
		{
			publicKey = desEncryptBean.readFile(PUBLIC_KEY_FILENAME);
		}

		return publicKey;
	}

	public static String getEncryptedAndSignedToken(Context context, String token)
	{

		try
		{
			// This creates the singleton before getPublicKey dereferences it. A failure here is
			// only logged, and encryption still runs with whatever pubKey already holds.
			getInstance(context);
			desEncryptBean.setPubKeyUseJsonString(getPublicKey());

		}
		catch (Exception e)
		{
			LogUtil.e(TAG, context.getResources().getString(R.string.read_file_error));
		}

		String key = null;
		try
		{
			// The token's default-charset bytes are encrypted with pubKey and hex-encoded, giving
			// two characters per output byte. The result stays null if encryption fails.
			key = byte2hex(desEncryptBean.encryptWithRSA(token.getBytes()));
		}
		catch (Exception e)
		{
			LogUtil.e(TAG, context.getResources().getString(R.string.token_encrypt_fail));
		}
		return key;
	}

	public static Map<String, String> getVerifyedAndDecryptedTokenMap(Context context, String token)
	{

		try
		{
			getInstance(context);
			desEncryptBean.setPubKeyUseJsonString(getPublicKey());
		}
		catch (Exception e)
		{
			LogUtil.e(TAG, context.getResources().getString(R.string.token_decrypt_fail));
			e.printStackTrace();
		}

		Map<String, String> result = null;
		// The token is expected as "hexCipher:hexSignature". Without a colon, tokenArr[1] throws,
		// and that escapes the method because the verify call is outside any try.
		String[] tokenArr = token.split(":");
		String tokenDigest = null;
		try
		{
			tokenDigest = new String(desEncryptBean.decryptWithRSA(RSAClientUtil.hex2byte(tokenArr[0].getBytes())));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The signature is checked over the decrypted text with the current pubKey. The result
		// stays null when decryption fails or the signature does not match.
		if (tokenDigest != null && desEncryptBean.verifyUseRSAMD5(tokenDigest.getBytes(), RSAClientUtil.hex2byte(tokenArr[1].getBytes())))
		{
			result = new HashMap<String, String>();

			// For example, "a=1&b=&c" gives {a=1, b="", c=""}. Later duplicate names overwrite
			// earlier ones, and "a=b=c" keeps only "b" as the value.
			List<String> parameterStrList = desEncryptBean.getListBySplitStr(tokenDigest, "&");
			List<String> subStrList;

			for (int i = 0; i < parameterStrList.size(); ++i)
			{
				subStrList = desEncryptBean.getListBySplitStr(parameterStrList.get(i), "=");
				if (subStrList.isEmpty())
				{
					continue;
				}
				result.put(subStrList.get(0), subStrList.size() > 1 ? subStrList.get(1) : "");
			}
		}

		return result;
	}

	/**
	 * Each piece before a match is kept untrimmed, even when empty, so "a&&b" gives [a, "", b].
	 * Only the last piece is trimmed, and it is dropped if blank. Scanning resumes one character
	 * after the match start, so a longer separator leaves its tail at the front of the next piece.
	 */
	private List<String> getListBySplitStr(String parameterStr, String splitStr)
	{
		List<String> resultList = new ArrayList<String>();
		String subStr;
		int index;
		while (parameterStr.length() > 0)
		{
			index = parameterStr.indexOf(splitStr);
			if (index != -1)
			{
				subStr = parameterStr.substring(0, index);
				parameterStr = parameterStr.substring(index + 1);

				resultList.add(subStr);
			}
			else
			{
				subStr = parameterStr.trim();
				if (!"".equals(subStr))
				{
					resultList.add(subStr);
				}
				break;

			}
		}

		return resultList;
	}

	/**
	 * 校验digital签名
	 * 
	 * @param data
	 *            签名原始数据
	 * @param digital
	 *            签名传输（原始签名）
	 * @return true-签名相等，false-签名不相等
	 */
	public final boolean verifyUseRSAMD5(byte[] data, byte[] digital)
	{
		try
		{
			// A new Signature is made on each call. Lookup, key and verify errors all return
			// false, so callers cannot tell a mismatch from a failure.
			Signature signen = Signature.getInstance("MD5withRSA");
			signen.initVerify(pubKey);
			signen.update(data);
			return signen.verify(digital);
		}
		catch (NoSuchAlgorithmException ex)
		{
		}
		catch (InvalidKeyException iex)
		{
		}
		catch (SignatureException sex)
		{
			sex.printStackTrace();
		}
		return false;
	}

	/**
	 * 校验digital签名，根据公钥解密签名
	 * 
	 * @param data
	 *            签名原始数据
	 * @param digital
	 *            签名传输（MD5 WITH RSA算法）
	 * @return true-签名相等，false-签名不相等
	 */
	public final boolean verifyUseRSAMD5WithCrypt(byte[] data, byte[] digital) throws Exception
	{
		// This reverses signUseRSAMD5WithCrypt: the transmitted blob is RSA-decrypted with pubKey,
		// and the result is checked as an MD5withRSA signature.
		byte[] oldDigital = decryptWithRSA(digital);

		return verifyUseRSAMD5(data, oldDigital);
	}

	/**
	 * 数字签名
	 * 
	 * @param data
	 *            需要签名的数据
	 * @return 签名后的原始数据
	 */
	public final byte[] signUseRSAMD5(byte[] data)
	{
		try
		{
			// Signing uses priKey. Any failure yields null, which signUseRSAMD5WithCrypt turns
			// into an exception.
			Signature signen = Signature.getInstance("MD5withRSA");
			signen.initSign(priKey);
			signen.update(data);
			return signen.sign();
		}
		catch (NoSuchAlgorithmException ex)
		{
		}
		catch (InvalidKeyException iex)
		{
		}
		catch (SignatureException sex)
		{
		}
		return null;
	}

	/**
	 * 数字签名，根据公钥加密原始签名数据
	 * 
	 * @param data
	 *            签名数据
	 * @return 签名后传输数据
	 */
	public final byte[] signUseRSAMD5WithCrypt(byte[] data) throws Exception
	{
		byte[] digtal = signUseRSAMD5(data);
		if (digtal == null)
		{
			throw new Exception("Signing failed: no valid private key or signature algorithm unavailable");
		}
		// The raw signature is then RSA-encrypted with pubKey, not priKey.
		return encryptWithRSA(digtal);
	}

	/**
	 * Encrypt data using the current public key.
	 * 
	 * @param data
	 *            the data to encrypt
	 * @return the encrypted bytes
	 * @throws Exception
	 */
	public final byte[] encryptWithRSA(byte[] data) throws Exception
	{
		return encryptWithRSA(pubKey, data);
	}

	/**
	 * 加密
	 * 
	 * @param key
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public final byte[] encryptWithRSA(Key key, byte[] data) throws Exception
	{
		try
		{
			Cipher c = Cipher.getInstance(ALGORITHM_RSA);
			c.init(Cipher.ENCRYPT_MODE, key);
			int inputLen = data.length;
			// The input is cut into blockSize chunks, and each chunk is encrypted by its own
			// doFinal into a fixed slot of outputSize bytes.
			int blockSize = c.getBlockSize();
			int outputSize = c.getOutputSize(inputLen);
			// This is the number of chunks, ceil(inputLen / blockSize). With blockSize 53 and 100
			// input bytes it is 2, so retByte holds 2 × outputSize bytes.
			int keyLen = (inputLen % blockSize) != 0 ? inputLen / blockSize + 1 : inputLen / blockSize;
			byte[] retByte = new byte[outputSize * keyLen];

			int i = 0;
			while ((inputLen - i * blockSize) > 0)
			{
				if ((inputLen - i * blockSize) > blockSize)
				{
					c.doFinal(data, i * blockSize, blockSize, retByte, i * outputSize);
				}
				else
				{
					c.doFinal(data, i * blockSize, inputLen - i * blockSize, retByte, i * outputSize);
				}
				i++;
			}
			return retByte;

		}
		catch (Throwable t)
		{
			// Any Throwable is rethrown as a plain Exception carrying only the message, so the
			// original type and cause are lost.
			throw new Exception(t.getMessage());
		}
	}

	/**
	 * Decrypt RSA encrypted data using the current public key.
	 * 
	 * @param data
	 *            The encrypted bytes
	 * @return The decrypted original bytes
	 * @throws Exception
	 */
	public final byte[] decryptWithRSA(byte[] data) throws Exception
	{
		// Uses the pubKey field, the same field the one-argument encryptWithRSA uses.
		return decryptWithRSA(pubKey, data);
	}

	/**
	 * 解密 byte[]
	 * 
	 * @param key
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public final byte[] decryptWithRSA(Key key, byte[] data) throws Exception
	{
		try
		{
			Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
			cipher.init(Cipher.DECRYPT_MODE, key);
			// Each doFinal gets exactly blockSize bytes. The input length must therefore be a
			// multiple of blockSize, and that size must match the slot width encryptWithRSA wrote.
			// A shorter tail makes the call fail, and it surfaces as the wrapped Exception.
			int blockSize = cipher.getBlockSize();
			ByteArrayOutputStream bout = new ByteArrayOutputStream(64);
			int j = 0;
			while ((data.length - j * blockSize) > 0)
			{
				// The per-block plaintexts are concatenated in order to rebuild the original
				// bytes.
				bout.write(cipher.doFinal(data, j * blockSize, blockSize));
				j++;
			}
			return bout.toByteArray();
		}
		catch (Throwable t)
		{
			throw new Exception(t.getMessage());
		}
	}

	public final void setKeyGen(String algorithm, int KeySize) throws NoSuchAlgorithmException
	{
		// 初始化密钥
		keyGen = KeyPairGenerator.getInstance(algorithm);
		keyGen.initialize(KeySize);

		// The new generator is used at once, so both stored keys are replaced.
		generateKeyPair();
	}

	public final void generateKeyPair()
	{
		// Requires keyGen to be non-null.
		KeyPair keyPair = keyGen.genKeyPair(); // 生成密钥

		pubKey = keyPair.getPublic(); // 得到明钥

		priKey = keyPair.getPrivate(); // 得到私钥
	}

	public final void generateKeyPair(String path, String priKeyFileName, String pubKeyFileName) throws Exception
	{
		// The private key file is written first, then the public one, both as JSON in the
		// directory given.
		generateKeyPair();
		// 将密钥序列化到文件
		wirteFile(getPriKeyASJsonString(), path, priKeyFileName);
		wirteFile(getPubKeyASJsonString(), path, pubKeyFileName);
	}

	public final String readFile(String filePath) throws Exception
	{
		Log.i(TAG, "context：" + context);
		// filePath is relative to the app's assets. This read depends on the static context set by
		// getInstance.
		BufferedInputStream bin = new BufferedInputStream(context.getAssets().open(filePath));
		try
		{ // 读取数字签名和密钥
			byte[] buff = new byte[1024];
			StringBuffer sb = new StringBuffer();
			int len = 0;
			// Chunks are decoded with the default charset and appended until read reports the end
			// of the stream.
			while ((len = bin.read(buff)) > 0)
			{
				sb.append(new String(buff, 0, len));
			}
			return sb.toString();

		}
		catch (IOException ex)
		{
			throw new Exception(context.getResources().getString(R.string.unreadable) + filePath, ex);
		}
		finally
		{
			if (bin != null)
			{
				bin.close();
			}
		}
	}

	/**
	 * Returns "" when the directory cannot be created or the file does not exist. A missing
	 * directory is created as a side effect.
	 */
	public final String readFile(String path, String fileName) throws Exception
	{
		String dataStr = "";
		File dir = new File(path);
		if (!dir.exists())
		{
			if (!dir.mkdirs())
			{
				return dataStr;
			}
		}

		File file = new File(dir, fileName);
		if (!file.exists())
		{
			return dataStr;
		}

		BufferedInputStream bin = new BufferedInputStream(new FileInputStream(file));
		try
		{
			// 读取数字签名和密钥
			byte[] buff = new byte[1024];
			StringBuffer sb = new StringBuffer();
			int len = 0;
			while ((len = bin.read(buff)) > 0)
			{
				sb.append(new String(buff, 0, len));
			}

			dataStr = sb.toString();
		}
		catch (IOException ex)
		{
			throw new Exception(context.getResources().getString(R.string.unreadable) + file.getAbsolutePath(), ex);
		}
		finally
		{
			if (bin != null)
			{
				bin.close();
			}

		}

		return dataStr;
	}

	/**
	 * Returns without an error when the directory or file cannot be created. An existing file is
	 * truncated by FileOutputStream.
	 */
	private void wirteFile(String content, String path, String fileName) throws Exception
	{
		File dir = new File(path);
		if (!dir.exists())
		{
			if (!dir.mkdirs())
			{
				return;
			}
		}

		File file = new File(dir, fileName);
		if (!file.exists() && !file.createNewFile())
		{
			return;
		}

		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		try
		{
			bos.write(content.getBytes());
		}
		catch (IOException ex)
		{
			throw new Exception(context.getResources().getString(R.string.unwriteable) + file.getAbsolutePath(), ex);
		}
		finally
		{
			if (bos != null)
			{
				bos.close();
			}
		}
	}

	public final void setPubKey(PublicKey pubKey)
	{
		this.pubKey = pubKey;
	}

	public final PublicKey getPubKey()
	{
		return pubKey;
	}

	public final void setPriKey(PrivateKey priKey)
	{
		this.priKey = priKey;
	}

	public final PrivateKey getPriKey()
	{
		return priKey;
	}

	public final String getPubKeyASJsonString() throws JSONException
	{
		if (pubKey == null)
		{
			return null;
		}

		JSONObject keyObject = new JSONObject();
		// Any algorithm other than RSA or DSA yields JSON holding only keyType, algorithm and
		// password.
		String algorithm = pubKey.getAlgorithm();

		keyObject.put(JSON_PROPERTIES_KEYTYPE, KEY_TYPE_PUBLIC);
		keyObject.put(JSON_PROPERTIES_ALGORITHM, algorithm);
		keyObject.put(passwordKeyName, passwordKey);

		if (RSAClientUtil.ALGORITHM_DSA.equals(algorithm))
		{
			if (dsaKF == null || dsaPubKeySpec == null)
			{
				return null;
			}

			DSAPublicKeySpec keySpec = null;
			try
			{
				// The key is converted through the factory to its public spec so its numbers can
				// be stored as decimal strings.
				keySpec = (DSAPublicKeySpec) dsaKF.getKeySpec(pubKey, dsaPubKeySpec);
			}
			catch (InvalidKeySpecException e)
			{
				return null;
			}

			keyObject.put(JSON_PROPERTIES_DSA_G, keySpec.getG().toString());
			keyObject.put(JSON_PROPERTIES_DSA_P, keySpec.getP().toString());
			keyObject.put(JSON_PROPERTIES_DSA_Q, keySpec.getQ().toString());
			keyObject.put(JSON_PROPERTIES_DSA_Y, keySpec.getY().toString());

		}
		else
		{
			if (RSAClientUtil.ALGORITHM_RSA.equals(algorithm))
			{
				if (rsaKF == null || rsaPubKeySpec == null)
				{
					return null;
				}

				RSAPublicKeySpec keySpec = null;
				try
				{
					keySpec = (RSAPublicKeySpec) rsaKF.getKeySpec(pubKey, rsaPubKeySpec);
				}
				catch (InvalidKeySpecException e)
				{
					return null;
				}

				keyObject.put(JSON_PROPERTIES_RSA_MODULUS, keySpec.getModulus().toString());
				keyObject.put(JSON_PROPERTIES_RSA_EXPONENT, keySpec.getPublicExponent().toString());
			}
		}

		return keyObject.toString();
	}

	public final String getPriKeyASJsonString() throws JSONException
	{
		if (priKey == null)
		{
			return null;
		}

		JSONObject keyObject = new JSONObject();
		String algorithm = priKey.getAlgorithm();

		keyObject.put(JSON_PROPERTIES_KEYTYPE, KEY_TYPE_PRIVATE);
		keyObject.put(JSON_PROPERTIES_ALGORITHM, algorithm);
		// The same password field as the public export is included here too.
		keyObject.put(passwordKeyName, passwordKey);

		if (RSAClientUtil.ALGORITHM_DSA.equals(algorithm))
		{
			if (dsaKF == null || dsaPriKeySpec == null)
			{
				return null;
			}

			DSAPrivateKeySpec keySpec = null;
			try
			{
				keySpec = (DSAPrivateKeySpec) dsaKF.getKeySpec(priKey, dsaPriKeySpec);
			}
			catch (InvalidKeySpecException e)
			{
				return null;
			}

			keyObject.put(JSON_PROPERTIES_DSA_G, keySpec.getG().toString());
			keyObject.put(JSON_PROPERTIES_DSA_P, keySpec.getP().toString());
			keyObject.put(JSON_PROPERTIES_DSA_Q, keySpec.getQ().toString());
			keyObject.put(JSON_PROPERTIES_DSA_X, keySpec.getX().toString());

		}
		else
		{
			if (RSAClientUtil.ALGORITHM_RSA.equals(algorithm))
			{
				if (rsaKF == null || rsaPriKeySpec == null)
				{
					return null;
				}

				RSAPrivateKeySpec keySpec = null;
				try
				{
					keySpec = (RSAPrivateKeySpec) rsaKF.getKeySpec(priKey, rsaPriKeySpec);
				}
				catch (InvalidKeySpecException e)
				{
					return null;
				}

				keyObject.put(JSON_PROPERTIES_RSA_MODULUS, keySpec.getModulus().toString());
				// The private exponent is stored under the same "exponent" name the public export
				// uses. Only keyType tells the two apart.
				keyObject.put(JSON_PROPERTIES_RSA_EXPONENT, keySpec.getPrivateExponent().toString());
			}
		}

		return keyObject.toString();
	}

	public final boolean setPubKeyUseJsonString(String keyStr) throws JSONException
	{
		// org.json getString throws JSONException for a missing or null key, so an absent keyType,
		// algorithm or password fails before the null checks.
		JSONObject jsonObject = new JSONObject(keyStr);
		String keyType = jsonObject.getString(JSON_PROPERTIES_KEYTYPE);
		String algorithm = jsonObject.getString(JSON_PROPERTIES_ALGORITHM);
		String password = jsonObject.getString(passwordKeyName);
		if (keyType == null || algorithm == null)
		{
			return false;
		}
		if (password != null)
		{
			this.passwordKey = password;
		}
		// A "DES" tag switches the DES algorithm field. The key itself is still read as an RSA
		// modulus and exponent in the branch below.
		if (ALGORITHM_DES.equals(algorithm))
		{
			this.algorithm = algorithm;
		}

		if ((ALGORITHM_DES.equals(algorithm) || ALGORITHM_RSA.equals(algorithm)) && KEY_TYPE_PUBLIC.equals(keyType))
		{
			return setRsaPubKeyUseJsonString(jsonObject);
		}
		else
		{
			if (ALGORITHM_DSA.equals(algorithm) && KEY_TYPE_PUBLIC.equals(keyType))
			{
				return setDsaPubKeyUseJsonString(jsonObject);
			}
		}
		return false;

	}

	private boolean setDsaPubKeyUseJsonString(JSONObject jsonObject) throws JSONException
	{
		String g = jsonObject.getString(JSON_PROPERTIES_DSA_G);
		String p = jsonObject.getString(JSON_PROPERTIES_DSA_P);
		String q = jsonObject.getString(JSON_PROPERTIES_DSA_Q);
		String y = jsonObject.getString(JSON_PROPERTIES_DSA_Y);
		if (g == null || p == null || q == null || y == null)
		{
			return false;
		}
		// The components are parsed as decimal; non-numeric text raises NumberFormatException
		// rather than JSONException. DSAPublicKeySpec takes y, p, q, g in that order.
		BigInteger gInteger = new BigInteger(g);
		BigInteger pInteger = new BigInteger(p);
		BigInteger qInteger = new BigInteger(q);
		BigInteger yInteger = new BigInteger(y);

		DSAPublicKeySpec keyspec = new DSAPublicKeySpec(yInteger, pInteger, qInteger, gInteger);

		try
		{
			pubKey = dsaKF.generatePublic(keyspec);
		}
		catch (InvalidKeySpecException ex)
		{
			return false;
		}

		return true;
	}

	private boolean setRsaPubKeyUseJsonString(JSONObject jsonObject) throws JSONException
	{
		String modulus = jsonObject.getString(JSON_PROPERTIES_RSA_MODULUS);
		String exponent = jsonObject.getString(JSON_PROPERTIES_RSA_EXPONENT);
		if (modulus == null || exponent == null)
		{
			return false;
		}
		BigInteger modulusBigInteger = new BigInteger(modulus);
		BigInteger exponentBigInteger = new BigInteger(exponent);

		RSAPublicKeySpec keyspec = new RSAPublicKeySpec(modulusBigInteger, exponentBigInteger);

		try
		{
			// pubKey is replaced only on success. If the spec is rejected, the earlier key stays.
			pubKey = rsaKF.generatePublic(keyspec);
		}
		catch (InvalidKeySpecException ex)
		{
			return false;
		}
		return true;
	}

	public final boolean setPriKeyUseJsonString(String keyStr) throws JSONException
	{
		JSONObject jsonObject = new JSONObject(keyStr);

		// Unlike the public setter, this one does not read the password field.
		String keyType = jsonObject.getString(JSON_PROPERTIES_KEYTYPE);
		String algorithm = jsonObject.getString(JSON_PROPERTIES_ALGORITHM);
		if (keyType == null || algorithm == null)
		{
			return false;
		}
		if (ALGORITHM_DES.equals(algorithm))
		{
			this.algorithm = algorithm;
		}

		if ((ALGORITHM_DES.equals(algorithm) || ALGORITHM_RSA.equals(algorithm)) && KEY_TYPE_PRIVATE.equals(keyType))
		{
			return setRsaPriKeyUseJsonString(jsonObject);
		}
		else
		{
			if (ALGORITHM_DSA.equals(algorithm) && KEY_TYPE_PRIVATE.equals(keyType))
			{
				return setDsaPriKeyUseJsonString(jsonObject);
			}
		}
		return false;
	}

	private boolean setDsaPriKeyUseJsonString(JSONObject jsonObject) throws JSONException
	{
		String g = jsonObject.getString(JSON_PROPERTIES_DSA_G);
		String p = jsonObject.getString(JSON_PROPERTIES_DSA_P);
		String q = jsonObject.getString(JSON_PROPERTIES_DSA_Q);
		String x = jsonObject.getString(JSON_PROPERTIES_DSA_X);
		if (g == null || p == null || q == null || x == null)
		{
			return false;
		}

		BigInteger gInteger = new BigInteger(g);
		BigInteger pInteger = new BigInteger(p);
		BigInteger qInteger = new BigInteger(q);
		BigInteger xInteger = new BigInteger(x);

		DSAPrivateKeySpec keyspec = new DSAPrivateKeySpec(xInteger, pInteger, qInteger, gInteger);

		try
		{
			// priKey is replaced only when the factory accepts the spec.
			priKey = dsaKF.generatePrivate(keyspec);
		}
		catch (InvalidKeySpecException ex)
		{
			return false;
		}

		return true;
	}

	private boolean setRsaPriKeyUseJsonString(JSONObject jsonObject) throws JSONException
	{
		String modulus = jsonObject.getString(JSON_PROPERTIES_RSA_MODULUS);
		String exponent = jsonObject.getString(JSON_PROPERTIES_RSA_EXPONENT);
		if (modulus == null || exponent == null)
		{
			return false;
		}
		BigInteger modulusBigInteger = new BigInteger(modulus);
		BigInteger exponentBigInteger = new BigInteger(exponent);

		RSAPrivateKeySpec keyspec = new RSAPrivateKeySpec(modulusBigInteger, exponentBigInteger);

		try
		{
			priKey = rsaKF.generatePrivate(keyspec);
		}
		catch (InvalidKeySpecException ex)
		{
			return false;
		}
		return true;
	}

	public static final String byte2hex(byte[] b) // 二进制转字符串
	{

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < b.length; i++)
		{
			// The 0xFF mask maps negative bytes into 0..255. For example, (byte)-1 becomes 255 and
			// then "ff", while 0x0A becomes "a" and is padded to "0a".
			String temp = Integer.toHexString(b[i] & EIGHT_ONE);
			if (temp.length() == 1)
			{
				sb.append("0").append(temp);
			}
			else
			{
				sb.append(temp);
			}
		}
		return sb.toString().toUpperCase(Locale.getDefault());
	}

	/**
	 * Takes the ASCII bytes of a hex string and parses each two-character pair as base 16. For
	 * example, "FF" becomes 255, stored as (byte)-1. A non-hex pair throws NumberFormatException.
	 */
	public static final byte[] hex2byte(byte[] b) // 字符串转二进制
	{
		if (b.length % 2 != 0)
		{
			throw new IllegalArgumentException(context != null ? context.getResources().getString(R.string.length_not_even) : "hex length is not even");
		}
		byte[] b2 = new byte[b.length / 2];
		for (int n = 0; n < b.length; n += 2)
		{
			String item = new String(b, n, 2);
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

	/**
	 * 密码解密
	 * 
	 * @param dataStr
	 * @return
	 */
	public final String decryptWithDes(String dataStr)
	{
		byte[] buff = null;
		try
		{
			// The hex text is turned into bytes and DES-decrypted with passwordKey's bytes. Any
			// failure yields null.
			buff = decrypt(RSAClientUtil.hex2byte(dataStr.getBytes()), passwordKey.getBytes());
		}
		catch (Exception e)
		{
			return null;
		}

		return new String(buff);
	}

	public final String encryptWithDes(String dataStr)
	{
		String key = null;

		try
		{
			// This is the inverse of decryptWithDes: DES-encrypt, then uppercase hex. It returns
			// null on failure.
			key = byte2hex(encrypt(dataStr.getBytes(), passwordKey.getBytes()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return key;
	}

	// 1.BYTE解密方法
	public final byte[] decrypt(byte[] src, byte[] pwd) throws Exception
	{
		// DESKeySpec uses the first 8 bytes of pwd and throws InvalidKeyException when fewer are
		// given. The same key rule applies in encrypt.
		SecureRandom random = new SecureRandom();
		// 从原始密钥数据创建DESKeySpec对象

		DESKeySpec dks = new DESKeySpec(pwd);

		// 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);

		SecretKey securekey = keyFactory.generateSecret(dks);

		// Cipher对象实际完成解密操作

		Cipher cipher = Cipher.getInstance(algorithm);

		// 用密钥初始化Cipher对象

		cipher.init(Cipher.DECRYPT_MODE, securekey, random);

		return cipher.doFinal(src);
	}
	
	// 2.BYTE加密方法
	public final byte[] encrypt(byte[] src, byte[] pwd) throws Exception
	{

		SecureRandom random = new SecureRandom();
		// 从原始密钥数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(pwd);
		// 创建密钥工厂
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);

		// 生成一个密钥
		SecretKey securekey = keyFactory.generateSecret(dks);

		// The transformation is just the algorithm name, so mode and padding are the provider's
		// defaults. They must match those in decrypt.
		Cipher cipher = Cipher.getInstance(algorithm);

		cipher.init(Cipher.ENCRYPT_MODE, securekey, random);// 加密操作

		return cipher.doFinal(src);
	}
}
