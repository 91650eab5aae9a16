/*
 * Checks static helpers of FinderPatternDetector against the nine RSS-14 finder patterns. They
 * match measured widths to a pattern at any scale, reject width ratios that cannot begin a finder,
 * and nudge counts according to a score per element.
 */
package barcode.detector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.NotFoundException;

import org.junit.Test;

/** The finder-pattern rules that a row reader matches its bar and space widths against. */
public class FinderPatternDetectorTest {

    /** The nine finder patterns of RSS-14, in modules. */
    private static final int[][] FINDER_PATTERNS = {
            {3, 8, 2, 1}, {3, 5, 5, 1}, {3, 3, 7, 1}, {3, 1, 9, 1}, {2, 7, 4, 1},
            {2, 5, 6, 1}, {2, 3, 8, 1}, {1, 5, 7, 1}, {1, 3, 9, 1},
    };

    @Test
    public void widthsReadAtAnyScaleMatchTheirPattern() throws Exception {
        // {6, 21, 12, 3} is {2, 7, 4, 1} times 3, giving index 4; {2, 6, 18, 2} is {1, 3, 9, 1}
        // times 2, giving index 8.
        assertEquals(4, FinderPatternDetector.bestPatternIndex(new int[]{6, 21, 12, 3}, FINDER_PATTERNS));
        assertEquals(8, FinderPatternDetector.bestPatternIndex(new int[]{2, 6, 18, 2}, FINDER_PATTERNS));
    }

    @Test(expected = NotFoundException.class)
    public void widthsLikeNoPatternAreNotFound() throws Exception {
        // Wide ends around narrow middles fit none of the nine patterns, so NotFoundException is
        // thrown instead of an index.
        FinderPatternDetector.bestPatternIndex(new int[]{10, 1, 1, 10}, FINDER_PATTERNS);
    }

    @Test
    public void aFinderNeedsWideFirstElementsAndNoTinyOnes() {
        assertTrue(FinderPatternDetector.isValidRatio(new int[]{5, 5, 1, 1}));
        assertFalse(FinderPatternDetector.isValidRatio(new int[]{1, 1, 5, 5}));
        // A zero width fails even after a wide first pair.
        assertFalse(FinderPatternDetector.isValidRatio(new int[]{11, 10, 0, 3}));
    }

    @Test
    public void countsAreNudgedWhereTheScoreIsWorst() {
        int[] counts = {4, 4, 4, 4};
        FinderPatternDetector.incrementAtMax(counts, new float[]{0.1f, 0.7f, 0.2f, 0.7f});
        FinderPatternDetector.decrementAtMin(counts, new float[]{0.3f, 0.3f, -0.5f, 0.1f});
        // 0.7 is highest at indexes 1 and 3, but only index 1 grows to 5, so a tie goes to the
        // first. -0.5 is lowest at index 2, which drops to 3.
        assertArrayEquals(new int[]{4, 5, 3, 4}, counts);
    }
}
