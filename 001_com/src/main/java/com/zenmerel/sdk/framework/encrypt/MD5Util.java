package com.zenmerel.sdk.framework.encrypt;

import java.security.MessageDigest;

/**
 * 使用MessageDigest计算MD5摘要的工具类
 */
public class MD5Util {

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param b
	 *            字节数组
	 * @return 16进制字串
	 */
	public static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}

	private static String byteToHexString(byte b) {
		int n = b;
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	/**
	 * 将字节数组MD5加密
	 * 
	 * @param b
	 *            需加密数据
	 * @return 加密后字节数组
	 * @throws Exception
	 */
	public static byte[] md5Digest(byte[] b) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// 计算后获得字节数组
		byte[] hash = md.digest(b);
		return hash;
	}

	/**
	 * 将字符串MD5加密
	 * 
	 * @param str
	 *            需加密数据
	 * @return 加密后字符串
	 * @throws Exception
	 */
	public static String md5Digest(String str) throws Exception {
		return byteArrayToHexString(md5Digest(str.getBytes()));
	}

	/**
	 * 将字符串先经自定义算法变换，再生成MD5
	 * 
	 * @param str
	 *            需加密数据
	 * @return 加密后字符串
	 * @throws Exception
	 */
	public static String md5DigestForCustom(String str) throws Exception {
		// 自定义加密算法
		String nDataStr = GenerationKey.generalKey(str);
		return byteArrayToHexString(md5Digest(nDataStr.getBytes()));
	}

	public static void main(String[] args) {
		try {
			// 测试一个String
			String test = "1G1BL52P7TR115520";
			System.out.println("原文字符串：" + test);
			String hash = md5Digest(test);
			System.out.println("    SIGN：" + hash);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

}
