/*
 * Converts a string to and from Base64 through the named charset. NO_WRAP keeps line breaks out of
 * the encoded text. An unknown charset name throws from Charset.forName.
 */
package calraro.com.leopaardapp.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编码/解码字符串
 */
public class Base64Utils {

    public static String encode(String str, String charset) {
        return Base64.encodeToString(str.getBytes(Charset.forName(charset)), Base64.NO_WRAP);
    }

    public static String decode(String str, String charset) {
        return new String(Base64.decode(str, Base64.NO_WRAP), Charset.forName(charset));
    }
}
