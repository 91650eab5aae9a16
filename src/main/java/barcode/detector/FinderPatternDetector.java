/*
 * Helpers for a one-dimensional barcode reader built on ZXing's OneDReader. isValidRatio tests a
 * set of counts against a fixed proportion and spread. bestPatternIndex matches counts to
 * candidate patterns. incrementAtMax and decrementAtMin nudge one count up or down according to a
 * score array. The count and score buffers are allocated once per instance and exposed through
 * protected getters that return the live arrays, so their contents persist between calls and every
 * caller on the same instance shares them.
 */
package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternDetector extends OneDReader {
    private final int[] ratioCounts = new int[4];
    private final int[] patternCounts = new int[8];
    private final float[] ratioScores = new float[4];
    private final float[] scoreBuffer = new float[4];
    /**
     * Sized from patternCounts: 8 / 2 gives 4 entries, and the next buffer is sized the same way,
     * so changing patternCounts' length resizes both.
     */
    private final int[] sideCounts = new int[patternCounts.length / 2];
    private final int[] sideCountsCopy = new int[patternCounts.length / 2];

    protected FinderPatternDetector() {}

    /**
     * Finds the lowest score with a strict comparison, so ties go to the earliest index; e.g.
     * scores {0.5, 0.2, 0.2, 0.9} pick index 1 and decrement array[1]. Scores are read up to
     * array.length, so a shorter scores array throws ArrayIndexOutOfBoundsException.
     */
    protected static void decrementAtMin(int[] array, float[] scores) {
        int i = 0;
        float min = scores[0];
        for (int j = 1; j < array.length; j++) {
            if (scores[j] < min) {
                min = scores[j];
                i = j;
            }
        }
        array[i] = array[i] - 1;
    }

    /**
     * Mirror of decrementAtMin: the highest score wins, ties again go to the earliest index, and
     * that entry is raised by one.
     */
    protected static void incrementAtMax(int[] array, float[] scores) {
        int i = 0;
        float max = scores[0];
        for (int j = 1; j < array.length; j++) {
            if (scores[j] > max) {
                max = scores[j];
                i = j;
            }
        }
        array[i] = array[i] + 1;
    }

    /**
     * Accepts counts only if the first two make up a bounded share of the first four and no count
     * reaches ten times the smallest. For {4, 4, 1, 1}: 8 / 10 = 0.8 is in range, min 1, max 4, 4
     * < 10, so true; {3, 4, 1, 1} gives 7 / 9 ≈ 0.78 and fails.
     */
    protected static boolean isValidRatio(int[] counts) {
        int total = counts[0] + counts[1];
        float ratio = ((float) total) / ((float) (counts[2] + total + counts[3]));
        // Written negated so that a NaN ratio is rejected as well
        if (!(ratio >= 0.7916667f && ratio <= 0.89285713f)) {
            return false;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int count : counts) {
            if (count > max) {
                max = count;
            }
            if (count < min) {
                min = count;
            }
        }
        // A zero anywhere makes min * 10 equal 0, which no max can be below, so any zero count
        // rejects; this loop checks every entry, not just the first four.
        if (max < min * 10) {
            return true;
        }
        return false;
    }

    // Returns the index of the first pattern whose variance against the counts is small enough
    protected static int bestPatternIndex(int[] counts, int[][] patterns) throws NotFoundException {
        for (int count = 0; count < patterns.length; count++) {
            // patternMatchVariance returns positive infinity once a single element strays past the
            // 0.45 cap, so that pattern cannot pass 0.2; since the loop stops at the first pass,
            // an earlier pattern wins over a later, closer one.
            if (OneDReader.patternMatchVariance(counts, patterns[count], 0.45f) < 0.2f) {
                return count;
            }
        }
        // No candidate passed, so ZXing's shared NotFoundException instance is thrown.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Like the other getters, returns the buffer itself, so caller writes change this instance's
     * state.
     */
    protected final int[] getPatternCounts() {
        return this.patternCounts;
    }

    protected final int[] getRatioCounts() {
        return this.ratioCounts;
    }

    protected final int[] getSideCountsCopy() {
        return this.sideCountsCopy;
    }

    protected final float[] getScoreBuffer() {
        return this.scoreBuffer;
    }

    protected final int[] getSideCounts() {
        return this.sideCounts;
    }

    protected final float[] getRatioScores() {
        return this.ratioScores;
    }
}
