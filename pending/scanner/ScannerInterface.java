package scanner;

import scan.ScanCallback;

/**
 * Joins ScannerBase and ScanCallback under one type, adding no members.
 */
public interface ScannerInterface extends ScannerBase, ScanCallback {
}
