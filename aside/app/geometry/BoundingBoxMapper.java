package app.geometry;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import i9.i_2;

import app.barcode.qf;
import app.barcode.ze;

/**
 * Builds an axis-aligned box from a barcode's points, then moves both the box and the points
 * through an optional matrix.
 */
public final class BoundingBoxMapper {
    public final h9.a_2 result;
    public final Rect boundingBox;

    public BoundingBoxMapper(i_2 barcode, Matrix matrix) {
        int minY;
        int maxY;
        int minX;
        int maxX;
        this.result = barcode;
        int format = barcode.a;
        b5.a_2 barcodeResult = barcode.b;
        Rect rect = null;
        // Format 0 keeps its points on qf. Every other format is read as ze.
        switch (format) {
            case 0:
                Point[] pointArr = ((qf) barcodeResult).Z;
                Rect rect2;
                if (pointArr != null) {
                    // The extremes start inverted so the first point sets all four bounds.
                    minY = Integer.MAX_VALUE;
                    maxY = Integer.MIN_VALUE;
                    minX = Integer.MAX_VALUE;
                    maxX = Integer.MIN_VALUE;
                    for (int index = 0; index < pointArr.length; index++) {
                        Point point = pointArr[index];
                        int x = point.x;
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, point.y);
                        maxY = Math.max(maxY, point.y);
                    }
                    rect2 = new Rect(minX, minY, maxX, maxY);
                } else {
                    rect2 = null;
                }
                rect = rect2;
                break;
            default:
                ze barcodeResult2 = (ze) barcodeResult;
                if (barcodeResult2.Z != null) {
                    minX = Integer.MAX_VALUE;
                    maxX = Integer.MIN_VALUE;
                    minY = Integer.MAX_VALUE;
                    maxY = Integer.MIN_VALUE;
                    int index = 0;
                    while (true) {
                        Point[] pointArr2 = barcodeResult2.Z;
                        if (index < pointArr2.length) {
                            Point point2 = pointArr2[index];
                            int x = point2.x;
                            minX = Math.min(minX, x);
                            maxX = Math.max(maxX, x);
                            minY = Math.min(minY, point2.y);
                            maxY = Math.max(maxY, point2.y);
                            index++;
                        } else {
                            rect = new Rect(minX, minY, maxX, maxY);
                            break;
                        }
                    }
                }
                break;
        }
        // mapRect replaces the rect with the bounds of its transformed corners, so a rotation
        // enlarges the box.
        if (!(rect == null || matrix == null)) {
            RectF rectF = new RectF(rect);
            matrix.mapRect(rectF);
            // The casts truncate toward zero: 10.7 becomes 10 and -3.6 becomes -3.
            rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
        this.boundingBox = rect;
        Point[] pointArr3;
        switch (format) {
            case 0:
                pointArr3 = ((qf) barcodeResult).Z;
                break;
            default:
                pointArr3 = ((ze) barcodeResult).Z;
                break;
        }
        if (!(pointArr3 == null || matrix == null)) {
            // Points are packed as x0, y0, x1, y1 because mapPoints takes one flat array. Three
            // points need six floats.
            float[] fArr = new float[(pointArr3.length * 2)];
            for (int i = 0; i < pointArr3.length; i++) {
                Point point3 = pointArr3[i];
                fArr[i * 2] = (float) point3.x;
                fArr[(i * 2) + 1] = (float) point3.y;
            }
            matrix.mapPoints(fArr);
            for (int i = 0; i < pointArr3.length; i++) {
                // Points are written back in place, so the barcode's own array now holds mapped
                // coordinates, truncated like the rect.
                pointArr3[i].set((int) fArr[i * 2], (int) fArr[(i * 2) + 1]);
            }
        }
    }
}
