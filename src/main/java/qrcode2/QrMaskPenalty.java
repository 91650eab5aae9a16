package qrcode2;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class QrMaskPenalty {

    // Apply mask penalty rule 1 and return the penalty. Find repetitive cells with the same color and
    // give penalty to them. Example: 00000 or 11111.
    static int totalPenalty(final ByteMatrix matrix) {
        // Sums row runs and column runs; a cell can score in both directions.
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    private static int runPenalty(final ByteMatrix matrix, final boolean horizontal) {
        // The array is indexed [y][x], so horizontal scans walk each row across the width.
        int length = horizontal ? matrix.getHeight() : matrix.getWidth();
        int width = horizontal ? matrix.getWidth() : matrix.getHeight();

        int totalPenalty = 0;
        final byte[][] array = matrix.getArray();
        for (int i = 0; i < length; i++) {
            int penalty = 0;
            // 0xff is neither 0 nor 1, so the first cell always starts a new run of length 1.
            byte prevBit = (byte)0xff;
            for (int j = 0; j < width; j++) {
                byte bit = horizontal ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    ++penalty;
                } else {
                    if (penalty >= 5) {
                        // A run of n >= 5 equal cells scores 3 + (n - 5): a run of 5 gives 3 and a
                        // run of 7 gives 5.
                        totalPenalty += 3 + (penalty - 5);
                    }
                    prevBit = bit;
                    penalty = 1;
                }
            }
            // Scores a run that reaches the end of the line, which the else branch never sees.
            if (penalty >= 5) {
                totalPenalty += 3 + (penalty - 5);
            }
        }
        return totalPenalty;
    }

    // Apply mask penalty rule 2 and return the penalty. Find 2x2 blocks with the same color and give
    // penalty to them. This is actually equivalent to the spec's rule, which is to find MxN blocks and give a
    // penalty proportional to (M-1)x(N-1), because this is the number of 2x2 blocks inside such a block.
    static int blockPenalty(final ByteMatrix matrix) {
        final byte[][] array = matrix.getArray();
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        int value = 0;
        for (int i = 0; i < height - 1; i++) {
            final byte[] arrayi = array[i];
            for (int j = 0; j < width - 1; j++) {
                final byte value0 = arrayi[j];
                if (value0 == arrayi[j + 1]
                        && value0 == array[i + 1][j]
                        && value0 == array[i + 1][j + 1]) {
                    ++value;
                }
            }
        }
        // Overlapping blocks each count, so a 3x3 area of one color holds four 2x2 blocks and
        // scores 12.
        return 3 * value;
    }

    // Finds patterns (1:1:3:1:1 - ratio between dark and light boxes) that are similar to
    // finder patterns in the QR code. Basically, uses a differnt way of finding same colored boxes.
    static int finderPenalty(final ByteMatrix matrix) {
        int totalPenalty = 0;
        final byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];  // We can at least optimize this access

                // x + 6 < width guards the seven-cell reads. The four-cell windows on either side
                // may run past the edge, where isRowClear clamps them.
                if (x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 &&
                      arrayY[x + 3] == 1 && arrayY[x + 4] == 1 && arrayY[x + 5] == 0
                      && arrayY[x + 6] == 1
                      && (isRowClear(arrayY, x - 4, x) || isRowClear(arrayY, x + 7, x + 11))) {
                    totalPenalty++;
                }

                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 &&
                      array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0
                      && array[y + 6][x] == 1
                      && (isColumnClear(array, x, y - 4, y) || isColumnClear(array, x, y + 7, y + 11))) {
                    totalPenalty++;
                }
            }
        }
        // Each matching pattern, horizontal or vertical, scores 40.
        return totalPenalty * 40;
    }

    // Finds the ratio between dark and light marks in the QR Code.
    static int balancePenalty(final ByteMatrix matrix) {
        int numDarkCells = 0;
        final byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            final byte[] row = array[y];
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) {
                    numDarkCells += 1;
                }
            }
        }
        final int numTotalCells = matrix.getHeight() * matrix.getWidth();
        final int value = Math.abs((numDarkCells << 1) - numTotalCells);
        // Integer division scores 10 per full 5% step away from half dark. For 441 cells with 265
        // dark: |530 - 441| = 89, 890 / 441 = 2, giving 20. A matrix with no cells throws
        // ArithmeticException.
        return value * 10 / numTotalCells * 10;
    }

    // Check mask pattern and set bit accordingly.
    static boolean maskCondition(final int maskPattern, final int x, final int y) {
        int value;
        switch (maskPattern) {
            case 0:
                value = (y + x) & 0x1;
                break;

            case 1:
                value = y & 0x1;
                break;

            case 2:
                value = x % 3;
                break;

            case 3:
                value = (y + x) % 3;
                break;

            case 4:
                value = ((y / 2) + (x / 3)) & 0x1;
                break;

            case 5:
                value = (y * x) % 3;
                // Both terms are non-negative, so the cell is masked only when both are 0.
                value += (y * x) & 0x1;
                break;

            case 6:
                value = (y * x) % 3;
                value = ((value + (y * x)) & 0x1);
                break;

            case 7:
                value = ((y * x) % 3) + ((y + x) & 0x1);
                // Keeps only the parity, so the cell is masked when the sum is even.
                value = value & 0x1;
                break;

            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        // A cell is masked when value is 0. Patterns outside 0..7 throw.
        return value == 0;
    }

    private static boolean isRowClear(byte[] row, int from, int to) {
        // Clamps the window into the row. Cells past the edge count as light, and an empty window
        // returns true.
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnClear(byte[][] array, int column, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, array.length);
        for (int i = from; i < to; i++) {
            if (array[i][column] == 1) {
                return false;
            }
        }
        return true;
    }
}
