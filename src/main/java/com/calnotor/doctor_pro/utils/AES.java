/*
 * Encrypts a string with AES in ECB mode and returns the ciphertext as single-line Base64.
 */
package com.calnotor.doctor_pro.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密：AES/ECB/PKCS5Padding，密钥为调用者给的16位串（UTF-8），结果Base64（NO_WRAP）
 */
public class AES {

    public static String Encrypt(String sSrc, String sKey) throws Exception {
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws InvalidKeyException.
        // Sixteen ASCII characters give 16 bytes, but multi-byte characters raise the count.
        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("utf-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
