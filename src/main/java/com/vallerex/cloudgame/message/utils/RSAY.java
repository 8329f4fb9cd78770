package com.vallerex.cloudgame.message.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA with the integrator's private key, which decrypts the AES key the cloud side sends.
 */
public class RSAY {

    /**
     * A Base64 PKCS#8 RSA private key.
     */
    public static PrivateKey loadPrivateKey(String base64Key) throws Exception {
        byte[] encoded = Base64.getDecoder().decode(base64Key);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    public static String decryptByPrivateKey(String base64, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
