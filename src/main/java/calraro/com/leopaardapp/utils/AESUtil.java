/*
 * Decrypt Base64-decodes the text, then decrypts it with AES in ECB mode with PKCS5 padding, keyed
 * by KEY's UTF-8 bytes. It reads the result as UTF-8.
 */
package calraro.com.leopaardapp.utils;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 响应解密：服务器返回的报文是 AES/ECB/PKCS5Padding 密文的 Base64 文本
 */
public class AESUtil {

    /** The key the backend encrypts every response body with. */
    private static final String KEY = "ConnectedCarKey1";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String Decrypt(String src) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"));
            return new String(cipher.doFinal(Base64.decode(src, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            // Any failure, such as bad Base64 or bad padding, comes out as one checked IOException
            // with its cause kept.
            throw new IOException("Response decryption failed", e);
        }
    }
}
