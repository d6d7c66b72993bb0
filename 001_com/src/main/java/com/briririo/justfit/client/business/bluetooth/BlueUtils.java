/*
 * Static hex helpers for Bluetooth payloads. bytesToHexString turns bytes into a lowercase string
 * with two digits per byte, and hexStringToBytes reads such a string back, upper-casing it first
 * so either case is accepted.
 */
package com.briririo.justfit.client.business.bluetooth;

public class BlueUtils {
    
    /**
     * 将byte数组转换为16进制形式的字符串，数组为空时返回null
     * 
     * @param src
     *            byte[]
     * @return String
     */
    
    public static String bytesToHexString(byte[] src) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        String result = null;
        if (src != null && src.length > 0) {
            for (int n = 0; n < src.length; n++) {
                // Masking with 255 maps a negative byte to 0..255. A single-digit result then gets
                // a leading 0, so {0x0A, (byte)0xFF} gives "0a" + "ff" = "0aff".
                stmp = Integer.toHexString(src[n] & 255);
                sb.append(stmp.length() < 2 ? 0 : "").append(stmp);
            }
            result = sb.toString();
        }
        return result;
    }
    
    /**
     * 将表示16进制值的字符串转换为byte数组，和public static String
     * bytesToHexString(byte[] src)互为可逆的转换过程
     * 
     * @param hexString
     *            String
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Every two characters make one byte; with an odd length the last character is left out.
        int l = hexString.length() / 2;
        byte[] d = new byte[l];
        char[] hc = hexString.toCharArray();
        for (int i = 0; i < l; i++) {
            int n = i * 2;
            // The high nibble is shifted left 4 and OR'd with the low nibble: "FF" gives 15<<4|15
            // = 255, stored as byte -1, and "0A" gives 10.
            d[i] = (byte) ((hexCharToByte(hc[n])) << 4 | hexCharToByte(hc[n + 1]));
        }
        return d;
    }
    
    /**
     * 字符转换为字节
     * 
     * @param c
     *            char
     * @return byte
     */
    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
    
}
