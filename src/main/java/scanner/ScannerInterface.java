package scanner;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.List;

/**
 * Joins ML Kit's Detector and OptionalModuleApi under one type, adding no members.
 */
public interface ScannerInterface extends Detector<List<Barcode>>, OptionalModuleApi {
}
