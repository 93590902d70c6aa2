package calraro.com.leopaardapp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** A backend answer as the server sends it: the JSON, AES-encrypted with the app's key, in Base64. */
public final class EncryptedReply {

    private EncryptedReply() {
    }

    public static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("ConnectedCarKey1".getBytes(StandardCharsets.US_ASCII), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    public static ResponseBody body(String json) throws Exception {
        return ResponseBody.create(MediaType.parse("text/plain"), encrypt(json));
    }
}
