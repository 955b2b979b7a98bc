package device;

/**
 * Holder of the QR payload key. The key is the code's hidden data and not part of this source, so
 * this holds none.
 */
public final class DeviceInfo {
}
