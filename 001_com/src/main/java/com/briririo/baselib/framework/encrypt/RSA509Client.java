/*
 * Performs RSA with PKCS#1 padding using one embedded public key and exchanges data as Base64
 * text. Both methods parse the key again on each call. If any step throws, they log the error and
 * return null.
 */
package com.briririo.baselib.framework.encrypt;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA509Client {

    private static final String ALGORITHM = "RSA";
    //public key
    private static final String RSA_PUBLICE =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDwkQ17pDrfA390eiZ9mjVCHr+G\r" +
                    "5pDYbVGZxNGEnbRzs8wak1B/SIMF10ONoco7pFlrqs0YG5i2QmCfkl2nq+ll2kfR\r" +
                    "GcqpL9V5BYcOARfgkEk101Jbm9jDuYEM6MwX6CgVs8unlbbbZF+qtH3LuMSMZLt7\r" +
                    "a95Ign1+DDz/ah0ZTQIDAQAB";

    /**
     * Base64-decodes the key text, treats the bytes as an X.509-encoded public key, and builds the
     * key with the KeyFactory for the given algorithm.
     */
    private static PublicKey getPublicKeyFromX509(String algorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        byte[] decodeBASE64 = Base64.decode(publicKey, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decodeBASE64);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    public static String encryptByPublic(String data) {
        String returnDate = null;

        try {
            PublicKey key = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // The whole UTF-8 input goes through one doFinal, so text longer than one RSA block
            // allows makes it throw and the method returns null. A null input also ends in the
            // catch.
            byte[] resultBytes = cipher.doFinal(data.getBytes("UTF-8"));
            // Android's DEFAULT flag wraps the Base64 output with line breaks.
            String returnStr = new String(Base64.encode(resultBytes, Base64.DEFAULT));
            returnDate = returnStr;
        } catch (Exception e) {
            Log.e("RSA509Client", "encryptByPublic failed", e);
        }

        return returnDate;
    }

    public static String decryptByPublic(String data) {
        String returnData = null;
        try {
            PublicKey publicKey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            byte[] encodeByte = Base64.decode(data, Base64.DEFAULT);
            InputStream inputStream = new ByteArrayInputStream(encodeByte);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // decrypt block by block, 128 bytes each
            byte[] buffer = new byte[128];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                byte[] sourceBytes;
                if (buffer.length == length) {
                    sourceBytes = buffer;
                } else {
                    // A short final chunk is copied to an array of its exact length, so doFinal
                    // does not see leftover bytes from the previous block.
                    sourceBytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        sourceBytes[i] = buffer[i];
                    }
                }
                // doFinal resets the cipher after each call, so each chunk is decrypted on its own
                // and the plaintexts are joined in order.
                byte[] result = cipher.doFinal(sourceBytes);
                outputStream.write(result);
            }

            returnData = new String(outputStream.toByteArray(), "utf-8");
        } catch (Exception e) {
            Log.e("RSA509Client", "decryptByPublic failed", e);
        }
        return returnData;
    }
}
