/*
 * Holds one row's matched pattern plus two result points marking its start and end x positions at
 * the y given by rowNumber. Equality and hash use only row, so results for the same row count as
 * duplicates in sets or maps whatever their pattern or points.
 */
package barcode.detector;

import com.google.zxing.ResultPoint;

public final class PatternResult {
    private final int row;
    private final int[] pattern;
    private final ResultPoint[] points;
 
    public PatternResult(int row, int[] pattern, int start, int end, int rowNumber) {
        this.row = row;
        // Stored as given, so later writes to the caller's array show up here.
        this.pattern = pattern;
        this.points = new ResultPoint[]{new ResultPoint((float) start, (float) rowNumber), new ResultPoint((float) end, (float) rowNumber)};
    }

    public ResultPoint[] getPoints() {
        return this.points;
    }

    public int[] getPattern() {
        return this.pattern;
    }

    public int getRow() {
        return this.row;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PatternResult)) {
            return false;
        }
        return this.row == ((PatternResult) obj).row;
    }

    @Override
    public int hashCode() {
        return this.row;
    }
}
