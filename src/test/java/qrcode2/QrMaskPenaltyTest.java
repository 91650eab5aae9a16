/*
 * Checks the QR mask penalty scores on one hand-built 7x7 matrix, and the mask conditions on a few
 * chosen cells, including an out-of-range mask number that must throw.
 */
package qrcode2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import org.junit.Test;

/** The four QR mask penalties and the eight mask patterns, on a small matrix. */
public class QrMaskPenaltyTest {

    /**
     * Width comes from the first row and height from the number of rows; a '1' sets a dark cell
     * and any other character a light one.
     */
    private static ByteMatrix matrix(String... rows) {
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                matrix.set(x, y, rows[y].charAt(x) == '1');
            }
        }
        return matrix;
    }

    @Test
    public void eachRuleScoresItsPattern() {
        ByteMatrix matrix = matrix("1111100", "1011101", "0000000", "1011101", "1011101", "0000011", "1111011");

        assertEquals("runs of five or more", 17, QrMaskPenalty.totalPenalty(matrix));
        // Five 2x2 blocks of one colour at 3 points each: two in rows 0–1, two in rows 3–4 and one
        // in rows 5–6.
        assertEquals("2x2 blocks of one colour", 15, QrMaskPenalty.blockPenalty(matrix));
        assertEquals("finder-like 1:1:3:1:1 runs", 120, QrMaskPenalty.finderPenalty(matrix));
        // 28 of the 49 cells are dark, about 57%; that is one whole 5% step away from half, and at
        // 10 points a step it gives 10.
        assertEquals("distance from half dark", 10, QrMaskPenalty.balancePenalty(matrix));
    }

    @Test
    public void masksSelectTheirCells() {
        assertTrue(QrMaskPenalty.maskCondition(0, 1, 1));
        assertFalse(QrMaskPenalty.maskCondition(0, 1, 2));
        assertTrue(QrMaskPenalty.maskCondition(2, 3, 5));
        assertFalse(QrMaskPenalty.maskCondition(7, 1, 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void thereAreOnlyEightMasks() {
        // The patterns are numbered 0 to 7, so 8 must be rejected.
        QrMaskPenalty.maskCondition(8, 0, 0);
    }
}
