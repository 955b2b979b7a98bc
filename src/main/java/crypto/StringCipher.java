package crypto;

/**
 * The cipher of the native route data. It is not part of this source, so nothing is decoded.
 */
public final class StringCipher {
    public final int mode;
    public final int rounds;

    public StringCipher(int mode, int rounds) {
        this.mode = mode;
        this.rounds = rounds;
    }

    /**
     * The exception is unchecked, so callers are not forced to handle it.
     */
    public final String decode(String data, String key) {
        throw new UnsupportedOperationException("The route data cipher is not part of this source");
    }
}
