/*
 * Encrypts UTF-8 text with AES using a 16-byte key fitted from the given key string, and returns
 * Base64 without line breaks.
 */
package com.ralralia.zaihezhou.ui.find.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（AES/ECB/PKCS5Padding），密钥按UTF-8取字节并补零或截取到16字节，结果为Base64
 */
public class AESUtils {

    public static String encrypt(String content, String key) throws Exception {
        // Arrays.copyOf pads with zero bytes or truncates: a 5-byte key gets 11 zero bytes, and a
        // 20-byte key keeps its first 16, giving a 128-bit key.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // Padding rounds up to whole 16-byte blocks: 5 bytes of content give 16 bytes (24 Base64
        // characters), and exactly 16 bytes give 32.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
