package com.garlerix.mizar.utils.encrypt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of the "data" of API replies: Base64 text (no line breaks) of the
 * AES/CBC/PKCS5Padding ciphertext of the UTF-8 JSON. Key and IV are the string settings
 * api_aes_key and api_aes_iv (16 bytes each), shared with the server.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static SecretKeySpec key;
    private static IvParameterSpec iv;

    /**
     * The plain text of an encrypted "data" value; null for null or empty data, or data that
     * does not decrypt.
     */
    public static String decryptForContent(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] cipherText = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            initKey();
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(cipherText), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void initKey() {
        if (key == null) {
            Context context = BaseApplication.getInstance();
            key = new SecretKeySpec(context.getString(R.string.api_aes_key).getBytes(UTF_8), "AES");
            iv = new IvParameterSpec(context.getString(R.string.api_aes_iv).getBytes(UTF_8));
        }
    }
}
