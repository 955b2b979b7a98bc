package app.barcode;

/**
 * Supplies a count on demand.
 */
public interface CountProvider {
    int getCount();
}
