package com.briririo.baselib.framework.encrypt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request text with the server's public key; the server holds the matching PKCS#8
 * private key. Input of any length is split into 117-byte chunks (1024-bit key, PKCS#1 padding),
 * the 128-byte cipher blocks are concatenated, Base64-encoded without line breaks and then
 * URL-encoded so the result can stand as a form value.
 */
public class RSAPK8Server {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int MAX_ENCRYPT_BLOCK = 117;

    private static final String RSA_PUBLIC =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMcD604lQtLoq5ZeG7JMEO2GDvwP+HM7FrAq+hNLQq66jxctRg"
                    + "orQmyiou4UJvoeAUj3OY4svIzVS7A8lHVI+uVW54M64TeCEWjpRw1ctNsf1N2uZjRvRFrq+nLlzG+N5k"
                    + "zKeJBpYPBOLRQKAL1H5myYqns4A8Px+6V9lHxZIe+QIDAQAB";

    private RSAPK8Server() {
    }

    /**
     * @return the encrypted, Base64- and URL-encoded text, or null on any failure
     */
    public static String encriptByPublic(String data) {
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(RSA_PUBLIC, Base64.DEFAULT));
            PublicKey key = KeyFactory.getInstance(ALGORITHM).generatePublic(spec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] input = data.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(input, offset, Math.min(MAX_ENCRYPT_BLOCK, input.length - offset)));
            }
            return URLEncoder.encode(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
