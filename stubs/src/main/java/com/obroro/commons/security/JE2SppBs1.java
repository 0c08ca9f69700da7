/*
 * Stand-in for the maker's commons library (not served by any registry): the gateway payload
 * encryption, written from its callers. AES-GCM with a key derived from the serial number, as
 * Base64 text.
 */
package com.obroro.commons.security;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class JE2SppBs1 {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SecretKeySpec key;
    private final Charset charset;

    /**
     * @param key the shared secret, the gateway's serial number
     * @param charset the charset of the plain text
     * @param base64 every caller passes true: the cipher text travels as Base64 text
     */
    public JE2SppBs1(String key, String charset, boolean base64) {
        this.charset = Charset.forName(charset);
        try {
            this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(this.charset)), "AES");
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public String encrypt(String plain) {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        byte[] sealed = run(Cipher.ENCRYPT_MODE, iv, plain.getBytes(charset));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
    }

    /**
     * Throws when the text is not Base64, is damaged, or was sealed with another key.
     */
    public String decrypt(String cipherText) {
        byte[] data = Base64.getDecoder().decode(cipherText.trim());
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("Cipher text too short");
        }
        byte[] iv = Arrays.copyOf(data, IV_LENGTH);
        return new String(run(Cipher.DECRYPT_MODE, iv, Arrays.copyOfRange(data, IV_LENGTH, data.length)), charset);
    }

    private byte[] run(int mode, byte[] iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(TAG_BITS, iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException ex) {
            throw new IllegalArgumentException("Cipher failure", ex);
        }
    }
}
