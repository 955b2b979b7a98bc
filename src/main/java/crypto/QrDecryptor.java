package crypto;

/**
 * The QR payload cipher. Its algorithm and key are hidden in the app's protected code, which is not
 * part of this source, so decrypt does not decode: it throws, and the scanner's caller shows its own
 * "invalid QR" message.
 */
public final class QrDecryptor {
    public final int mode;
    public final int version;

    public QrDecryptor(int mode, int version) {
        this.mode = mode;
        this.version = version;
    }

    /**
     * UnsupportedOperationException is unchecked, so the compiler does not make callers catch it.
     */
    public String decrypt(String key, String payload) {
        throw new UnsupportedOperationException("The QR payload cipher is not part of this source");
    }
}
