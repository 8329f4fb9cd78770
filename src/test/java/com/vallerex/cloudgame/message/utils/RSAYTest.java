/*
 * Round-trips a 16-byte string through a fresh RSA key pair to check that RSAY decrypts Base64
 * ciphertext with a private key it loads from Base64 PKCS#8 text.
 */
package com.vallerex.cloudgame.message.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSAYTest {

    @Test
    public void decryptsWhatTheMatchingPublicKeyEncrypted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        // With a 2048-bit key and PKCS#1 v1.5 padding, one block holds up to 256 - 11 = 245 bytes,
        // so the 16-byte text encrypts in a single doFinal call.
        String sent = Base64.getEncoder().encodeToString(cipher.doFinal("0123456789abcdef".getBytes(StandardCharsets.UTF_8)));
        String pkcs8 = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());

        assertEquals("0123456789abcdef", RSAY.decryptByPrivateKey(sent, RSAY.loadPrivateKey(pkcs8)));
    }
}
