/*
 * Holds the bit matrix that detection last searched, which may be an inverted copy, together with
 * one eight-slot corner array for each symbol found in it.
 */
package app.scanner.detector;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {
    private final BitMatrix matrix;
    private final List<ResultPoint[]> points;

    public DetectionResult(BitMatrix matrix, List<ResultPoint[]> points) {
        this.matrix = matrix;
        this.points = points;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
