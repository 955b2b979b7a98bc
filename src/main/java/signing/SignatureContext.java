package signing;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The SMS Retriever app hash: the 11 characters the server puts at the end of the code SMS so
 * Play services hands that SMS to this app.
 */
public class SignatureContext extends ContextWrapper {
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public SignatureContext(Context base) {
        super(base);
    }

    /** SHA-256 of "packageName signature", first 9 bytes, Base64 without padding or wrapping. */
    public static String buildHash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // Example: 9 bytes are 72 bits, which Base64 writes as exactly 12 characters with no
            // padding. The substring then keeps the first 11.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e("SignatureContext", "hash:NoSuchAlgorithm", e);
        }
        // Null only when the runtime has no SHA-256, so callers must handle it.
        return null;
    }
}
