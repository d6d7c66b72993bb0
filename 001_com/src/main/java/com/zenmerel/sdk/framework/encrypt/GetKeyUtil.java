/*
 * Derives a 16-character key from a vehicle number by reordering it, hashing it with MD5,
 * reordering the hex digest and keeping one half chosen by the parity of the last four characters;
 * also builds random hex-style codes.
 */
package com.zenmerel.sdk.framework.encrypt;

import com.zenmerel.sdk.framework.exception.DataException;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.security.SecureRandom;
import java.util.Random;

public class GetKeyUtil {
	public final static String TAG_LOG = GetKeyUtil.class.getSimpleName();

    /**
     * 根据车辆号经自定义算法和MD5生成16位key
     *
     * @param vehicleNo 车辆号
     */
    public static String getKey(String vehicleNo) throws Exception {
        // Lengths 4 to 6 pass this check, but generalKey below throws DataException for anything
        // shorter than 7.
        if (vehicleNo.length() < 4) {
            throw new DataException("The parameter's length can not be less then 5 char");
        }
        //1.key加密，原生密钥
        String key = GenerationKey.generalKey(vehicleNo);
        LogUtil.i(TAG_LOG, "原生密钥已生成");
        //2.md5加密
        key = MD5Util.md5Digest(key);
        LogUtil.i(TAG_LOG, "签名密钥已生成");
        //3.key加密
        String key16 = GenerationKey.generalKey(key);
        LogUtil.i(TAG_LOG, "sortKey已生成");
        String chars = vehicleNo.substring(vehicleNo.length() - 4, vehicleNo.length());
        LogUtil.i(TAG_LOG, "vechicleNo后四位： " + chars);
        int charsSum = 0;
        //4.vechicle取ASCII之和，根据奇偶判断key16取前16还是后16
        for (int i = 0; i < chars.length(); i++) {
            // Adds the char codes, e.g. "5520" gives 53+53+50+48 = 204, which is even, so the last
            // 16 are taken.
            charsSum += chars.charAt(i);
        }

        LogUtil.i(TAG_LOG, "后四位asc之和：" + charsSum);
        if (charsSum % 2 == 0) {
        	//- 偶数   取key16 后16
            key = key16.substring((key16.length() - 16), key16.length());
            LogUtil.i(TAG_LOG, "偶数，取后16位");
        } else {
        	//- 奇数  取key16 前16
            key = key16.substring(0, 16);
            LogUtil.i(TAG_LOG, "奇数，取前16位");
        }
        return key;
    }

    /**
     * 构建指定长度的密码码,字母为大小写a-f;数字为0-9;
     *
     * @param len:密码长度
     */
    public static String getRandomKey(int len) {
        Random random = new SecureRandom();

        String calcode = "";
        for (int i = 0; i < len; i++) {
            String charorint = "";
            if ((random.nextInt(2) % 2) == 0) {
                charorint = "char";
            } else {
                charorint = "num";
            }
            if ("char".equalsIgnoreCase(charorint)) {
                // 65 or 97 plus 0–5 gives A–F or a–f; each position is a letter or a digit with
                // even odds, and len <= 0 returns an empty string.
                int choice = (random.nextInt(2) % 2) == 0 ? 65 : 97;
                calcode += (char) (choice + random.nextInt(6));
            } else if ("num".equalsIgnoreCase(charorint)) {
                calcode += String.valueOf(random.nextInt(10));
            }
        }
        return calcode;
    }

}
