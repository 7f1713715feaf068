/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as a hex string, or "" if
 * hashing throws.
 */
package com.template.android.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 加密工具
 */
public class CryptoUtil {

    /**
     * md5（32位小写十六进制）
     */
    public static String md5(String str) {
        try {
            // String.valueOf turns a null argument into the text "null", so null is hashed as that
            // four-letter string instead of throwing.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xff mask makes each byte non-negative, so a byte of -1 prints as "ff"
                // rather than a sign-extended eight-digit value; every byte gives two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
