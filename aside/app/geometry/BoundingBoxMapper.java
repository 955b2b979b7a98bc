/*
 * Computes an upright bounding box around a detected barcode's corner points and, when a Matrix is
 * given, maps both the box and the points through it. The format in barcode.a picks the corner
 * source: 0 reads qf.Z, and any other value reads ze.Z. The box is taken from the unmapped corners
 * and mapped on its own. After that, the Point objects held in Z are overwritten with their mapped
 * positions, so the result passed in is changed in place.
 */
package app.geometry;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import i9.i_2;

import app.barcode.qf;
import app.barcode.ze;

public final class BoundingBoxMapper {
    public final h9.a_2 result;
    /**
     * Null when the result has no corner array; neither the box nor the corners are mapped in that
     * case.
     */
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
        switch (format) {
            case 0:
                Point[] cornerPoints = ((qf) barcodeResult).Z;
                Rect cornerBox;
                if (cornerPoints != null) {
                    minY = Integer.MAX_VALUE;
                    maxY = Integer.MIN_VALUE;
                    minX = Integer.MAX_VALUE;
                    maxX = Integer.MIN_VALUE;
                    // Keeps the minimum and maximum of x and y over all corners. For (10,20),
                    // (50,15) and (40,60) the box is left 10, top 15, right 50, bottom 60. An
                    // empty array leaves the start values, which gives an inverted Rect with left
                    // greater than right.
                    for (int index = 0; index < cornerPoints.length; index++) {
                        Point point = cornerPoints[index];
                        int x = point.x;
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, point.y);
                        maxY = Math.max(maxY, point.y);
                    }
                    cornerBox = new Rect(minX, minY, maxX, maxY);
                } else {
                    cornerBox = null;
                }
                rect = cornerBox;
                break;
            default:
                ze otherResult = (ze) barcodeResult;
                if (otherResult.Z != null) {
                    minX = Integer.MAX_VALUE;
                    maxX = Integer.MIN_VALUE;
                    minY = Integer.MAX_VALUE;
                    maxY = Integer.MIN_VALUE;
                    int index = 0;
                    while (true) {
                        Point[] otherCorners = otherResult.Z;
                        if (index < otherCorners.length) {
                            Point otherCorner = otherCorners[index];
                            int x = otherCorner.x;
                            minX = Math.min(minX, x);
                            maxX = Math.max(maxX, x);
                            minY = Math.min(minY, otherCorner.y);
                            maxY = Math.max(maxY, otherCorner.y);
                            index++;
                        } else {
                            rect = new Rect(minX, minY, maxX, maxY);
                            break;
                        }
                    }
                }
                break;
        }
        // mapRect gives the bounds of the transformed rectangle, so a rotated matrix still yields
        // an upright box. The int casts truncate toward zero, so an edge at 12.7 becomes 12.
        if (!(rect == null || matrix == null)) {
            RectF rectF = new RectF(rect);
            matrix.mapRect(rectF);
            rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
        this.boundingBox = rect;
        // Runs only after the box was built from the raw corners; mapping the points first would
        // apply the matrix to the box twice.
        Point[] cornerPoints;
        switch (format) {
            case 0:
                cornerPoints = ((qf) barcodeResult).Z;
                break;
            default:
                cornerPoints = ((ze) barcodeResult).Z;
                break;
        }
        if (!(cornerPoints == null || matrix == null)) {
            // Packs the corners as x0, y0, x1, y1 and so on, the layout mapPoints expects, so two
            // corners give four floats.
            float[] coords = new float[(cornerPoints.length * 2)];
            for (int i = 0; i < cornerPoints.length; i++) {
                Point corner = cornerPoints[i];
                coords[i * 2] = (float) corner.x;
                coords[(i * 2) + 1] = (float) corner.y;
            }
            matrix.mapPoints(coords);
            // Writes the truncated results back into the existing Points, so a second mapper built
            // for the same barcode with a matrix transforms them again.
            for (int i = 0; i < cornerPoints.length; i++) {
                cornerPoints[i].set((int) coords[i * 2], (int) coords[(i * 2) + 1]);
            }
        }
    }
}
