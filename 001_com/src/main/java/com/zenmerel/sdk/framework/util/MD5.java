/*
 * Computes the MD5 of a string's default-charset bytes as 32 uppercase hex characters; if anything
 * throws, including a null input, the input itself is returned.
 */
package com.zenmerel.sdk.framework.util;

import java.security.MessageDigest;

public  final class MD5 {
 private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

 private MD5() {}

 public static String getMD5(String msg) {
  try {
   MessageDigest md = MessageDigest.getInstance("MD5");
   md.update(msg.getBytes());

   byte[] bytes = md.digest();
   int i = 0;

   char[] temp = new char[bytes.length * 2];
   for (byte b : bytes) {
    // The shift promotes the signed byte to int, so the mask keeps only the high nibble: byte 0xAB
    // gives 'A', then 'B'.
    temp[i++] = hexDigits[b >>> 4 & 0b00001111];
    temp[i++] = hexDigits[b & 0b00001111];
   }
   return new String(temp);
  } catch (Exception e) {
  }

  return msg;
 }
 
 
 public static void main(String[] args) {
	MD5 md5 = new MD5();
	System.out.println(md5.getMD5("tester@sample.example"));
 }
}
