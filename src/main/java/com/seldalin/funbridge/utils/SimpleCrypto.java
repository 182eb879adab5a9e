/*
 * Turns text into AES cipher text and back. crypt and encrypt both go through cipher, which puts a
 * fresh random IV in front of each result; decrypt goes through decipher, which reads that IV back
 * from the first 16 bytes. The key bytes come from secretKey on both sides, so the same key string
 * gives the same key. toHex and fromHex carry the bytes as text.
 */
package com.seldalin.funbridge.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's symmetric cipher: AES/CBC/PKCS5Padding with a 128-bit key taken from the SHA-256
 * of the key string, a random IV in front of the cipher text. crypt/decrypt work on hex text (used
 * as is in request bodies and URL parameters); encrypt gives Base64 (callers URL-encode it).
 */
public class SimpleCrypto {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The AES block size. cipher writes exactly this many IV bytes first, and decipher reads the
     * same count back.
     */
    private static final int IV_LENGTH = 16;
    /**
     * One shared generator for all IVs. Each call draws a new IV, so the same text encrypted twice
     * gives different output.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String crypt(String cleartext, String key) {
        // The output has 2 × (16 + padded length) digits. For example, 5 bytes of text pad to one
        // 16-byte block, which gives 32 bytes and so 64 hex digits.
        return toHex(cipher(cleartext.getBytes(StandardCharsets.UTF_8), key));
    }

    public static String decrypt(String crypted, String key) {
        // Expects hex made by crypt with the same key string. Input under 16 bytes is rejected by
        // IvParameterSpec with an IllegalArgumentException. A wrong key usually fails the padding
        // check and surfaces as IllegalStateException.
        return new String(decipher(fromHex(crypted), key), StandardCharsets.UTF_8);
    }

    /**
     * Same cipher with the protocol key, Base64 output (the "ac" URL parameter).
     */
    public static String encrypt(String cleartext) {
        // NO_WRAP keeps the Base64 on one line, without the line breaks that the default flag
        // adds.
        return Base64.encodeToString(cipher(cleartext.getBytes(StandardCharsets.UTF_8), Utils.getPASSWORD_DEAL()), Base64.NO_WRAP);
    }

    public static String sha256Hex(String text) {
        return toHex(sha256(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] cipher(byte[] clear, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(clear);
            // The output is laid out as the IV followed by the cipher text, which is the order
            // decipher relies on.
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            // Checked crypto exceptions become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] decipher(byte[] crypted, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(crypted, 0, IV_LENGTH));
            return cipher.doFinal(crypted, IV_LENGTH, crypted.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec secretKey(String key) {
        // Only the first 16 of the 32 digest bytes are used, which gives an AES-128 key.
        return new SecretKeySpec(sha256(key.getBytes(StandardCharsets.UTF_8)), 0, 16, "AES");
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lower-case digits, high nibble first. Masking with 0xF drops the
            // sign extension, so a byte of -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of digits is parsed in base 16. Values above 127 wrap to negative bytes
            // through the cast, which mirrors toHex.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
