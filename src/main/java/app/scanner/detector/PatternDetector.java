/*
 * Finds barcode symbols framed by a start guard and a stop guard in a black-and-white matrix, and
 * reports each one as eight corner points. detect searches the bitmap's matrix and, if nothing
 * turns up, an inverted copy. findCandidates walks down the image with detectRow, which locates
 * each guard's top and bottom edges through scanForPattern. scanForPattern tests single rows with
 * findGuardPattern, which patternVariance scores.
 */
package app.scanner.detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PatternDetector {

    /**
     * Widths in modules of each guard's alternating runs, dark run first; the start guard spans 17
     * modules, so run counts of {16,2,2,2,2,2,2,6} match it exactly.
     */
    private static final int[] START_PATTERN = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] STOP_PATTERN = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
    /**
     * Slots for a scan's top-start, top-end, bottom-start and bottom-end corners: start-guard
     * corners go to 0, 4, 1, 5 and stop-guard corners to 6, 2, 7, 3, so slots 0 and 1 hold the
     * symbol's left edge and slots 2 and 3 its right edge.
     */
    private static final int[] PATTERN_ORDER_A = {0, 4, 1, 5};
    private static final int[] PATTERN_ORDER_B = {6, 2, 7, 3};

    // Copies each source point into the target slot given by the matching index
    private static void assignByIndex(ResultPoint[] target, ResultPoint[] source, int[] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            target[indexes[i]] = source[i];
        }
    }

    public static DetectionResult detect(BinaryBitmap image,
                                         Map<DecodeHintType, ?> hints,
                                         boolean multiple) throws NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        List<ResultPoint[]> codePoints = findCandidates(multiple, matrix);
        if (codePoints.isEmpty()) {
            // Retry on the inverted image
            matrix = matrix.clone();
            // XOR with an all-set matrix flips every bit; working on the clone keeps the bitmap's
            // own matrix unchanged.
            BitMatrix allSet = new BitMatrix(matrix.getWidth(), matrix.getHeight());
            allSet.setRegion(0, 0, matrix.getWidth(), matrix.getHeight());
            matrix.xor(allSet);
            codePoints = findCandidates(multiple, matrix);
        }
        return new DetectionResult(matrix, codePoints);
    }

    private static List<ResultPoint[]> findCandidates(boolean multiple, BitMatrix matrix) {
        List<ResultPoint[]> codePoints = new ArrayList<>();
        boolean done = false;

        int row = 0;
        int column = 0;
        int foundCodes = 0;

        while (row < matrix.getHeight() && !done) {
            ResultPoint[] points = detectRow(matrix, row, column);
            // A symbol counts if either the start guard's top-left corner or the stop guard's
            // bottom-right corner was found.
            if (points[0] != null || points[3] != null) {
                codePoints.add(points);
                if (multiple) {
                    // Resume at the stop guard's top-end corner, or at the start guard's top-end
                    // corner when no stop guard was found, to look for further symbols.
                    if (points[2] != null) {
                        column = (int) points[2].getX();
                        row = (int) points[2].getY();
                    } else {
                        column = (int) points[4].getX();
                        row = (int) points[4].getY();
                    }
                    foundCodes++;
                } else {
                    done = true;
                }
            } else if (foundCodes != 0) {
                // Continue below the lowest code found so far, from the left edge
                for (ResultPoint[] foundCodePoint : codePoints) {
                    ResultPoint bestPoint = foundCodePoint[1];
                    if (bestPoint != null) {
                        row = (int) Math.max(row, bestPoint.getY());
                    }
                    bestPoint = foundCodePoint[3];
                    if (bestPoint != null) {
                        row = Math.max(row, (int) bestPoint.getY());
                    }
                }
                // Example: bottom corners at rows 118 and 120 put the next search at row 125,
                // column 0.
                row += 5;
                column = 0;
                foundCodes = 0;
            } else {
                done = true;
            }
        }

        return codePoints;
    }


    /**
     * Counts run lengths along one row from column to maxColumn, dark run first, and returns
     * {start, end} of the first window scoring under 0.42, or null. Inside the loop, end is the
     * first pixel past the guard; when the guard touches maxColumn, end is the row's last pixel.
     */
    private static int[] findGuardPattern(BitMatrix matrix,
                                          int column,
                                          int row,
                                          int maxColumn,
                                          int[] pattern,
                                          int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int patternLength = pattern.length;
        boolean whiteFirst = false;
        int counterPosition = 0;
        int x = column;

        // Step back over at most three dark pixels left of the start column
        int u = 0;
        while (matrix.get(x, row)) {
            if (x > 0 && u++ < 3) {
                x--;
            } else {
                break;
            }
        }
        int patternStart = x;

        while (x < maxColumn) {
            if (matrix.get(x, row) != whiteFirst) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, x};
                    }
                    // No match: drop the first dark and light runs so the window still starts
                    // dark. With 8 runs, counters[2..7] move to [0..5], slots 6 and 7 are cleared,
                    // and the new run is counted in slot 6.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                whiteFirst = !whiteFirst;
            }
            x++;
        }
        if (counterPosition == patternLength - 1
                && patternVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    /**
     * maxColumn bounds the row index and maxRow the column index, because detectRow passes the
     * height and then the width. Returns the top-start, top-end, bottom-start and bottom-end
     * corners, or four nulls.
     */
    private static ResultPoint[] scanForPattern(BitMatrix matrix,
                                                int maxColumn,
                                                int maxRow,
                                                int startY,
                                                int startX,
                                                int[] symbolBeing) {

        ResultPoint[] points = new ResultPoint[4];
        boolean patternFound = false;
        int[] counters = new int[symbolBeing.length];
        while (!patternFound && startY < maxColumn) {

            int[] loc = findGuardPattern(matrix, startX, startY, maxRow, symbolBeing, counters);
            if (loc != null) {
                // Move up to the first row that still shows the pattern
                while (startY > 0) {
                    int[] previousRowLoc = findGuardPattern(matrix, startX, --startY, maxRow, symbolBeing, counters);
                    if (previousRowLoc != null) {
                        loc = previousRowLoc;
                    } else {
                        // Step back off the failing row onto the topmost matching one.
                        startY++;
                        break;
                    }
                }

                patternFound = true;
                points[0] = new ResultPoint(loc[0], startY);
                points[1] = new ResultPoint(loc[1], startY);
            } else {
                startY += 5;
            }
        }

        int endY = startY + 1;
        if (patternFound) {
            int deltaStartX = (int) points[0].getX();
            int deltaEndX = (int) points[1].getX();
            int curX0 = deltaStartX;
            int curX1 = deltaEndX;
            int badPatternCount = 0;

            // A row is accepted only if both guard ends moved less than 5 pixels from the last
            // accepted row.
            for (; endY < maxColumn; endY++) {
                int[] startLoc = findGuardPattern(matrix, curX0, endY, maxRow, symbolBeing, counters);
                if (startLoc != null &&
                        Math.abs(curX0 - startLoc[0]) < 5 &&
                        Math.abs(curX1 - startLoc[1]) < 5) {
                    curX0 = startLoc[0];
                    curX1 = startLoc[1];
                    badPatternCount = 0;
                } else {
                    // Up to 26 consecutive misses are tolerated.
                    if (badPatternCount > 25) {
                        break;
                    }
                    badPatternCount++;
                }
            }

            // Back up past the trailing misses and the row that broke the loop: breaking at row
            // 200 after 26 misses leaves endY at 173, the last accepted row.
            endY -= badPatternCount + 1;
            points[2] = new ResultPoint(curX0, endY);
            points[3] = new ResultPoint(curX1, endY);
        }
        // Guards spanning fewer than 10 rows are dropped; when no guard was found, endY is startY
        // + 1, so this also gives four nulls.
        if (endY - startY < 10) {
            Arrays.fill(points, null);
        }

        return points;
    }

    /**
     * The stop-guard search starts at the start guard's top-end corner when a start guard was
     * found, and otherwise at (x, y).
     */
    private static ResultPoint[] detectRow(BitMatrix matrix, int y, int x) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();

        ResultPoint[] points = new ResultPoint[8];

        assignByIndex(points, scanForPattern(matrix, height, width, y, x, START_PATTERN), PATTERN_ORDER_A);
        if (points[4] != null) {
            x = (int) points[4].getX();
            y = (int) points[4].getY();
        }

        assignByIndex(points, scanForPattern(matrix, height, width, y, x, STOP_PATTERN), PATTERN_ORDER_B);

        return points;
    }

    /**
     * Returns the mean per-pixel deviation from the pattern scaled to the counted total. It
     * returns infinity when there are fewer pixels than modules or when any one run is off by more
     * than 0.8 module. Example: start-guard counts {17,2,2,2,2,2,2,5} total 34, so a module is 2
     * pixels; runs 0 and 7 are each off by 1, giving 2 / 34, about 0.059.
     */
    private static float patternVariance(int[] counters, int[] pattern) {
        int total = 0;
        int patternLength = 0;

        int pixelWidth = counters.length;
        for (int i = 0; i < pixelWidth; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }

        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = .8f * unitBarWidth;
        float totalVariance = 0.0f;

        for (int x = 0; x < pixelWidth; x++) {
            float w = counters[x];
            float scaledUnit = pattern[x] * unitBarWidth;
            float variance = w > scaledUnit ? w - scaledUnit : scaledUnit - w;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }

        return totalVariance / total;
    }

}
