/*
 * Abstract type that adds no members to y2_2.
 */
package app.sequence;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y2_2;

public abstract class SequenceBase extends y2_2 {}
