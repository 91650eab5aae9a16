/*
 * Picks the Data Matrix encodation that would spend the fewest codewords on the text ahead, and
 * throws the shared error for characters an encodation cannot hold. lookAheadTest keeps a
 * fractional cost per mode and adds each character's cost. It then compares the rounded-up costs
 * through a chain of win rules, first once four characters are counted and again at the end of the
 * text. The helpers keep no state.
 */
package app.textcode;

/**
 * The Data Matrix look-ahead test (ISO/IEC 16022, annex P) and the error for characters an
 * encodation cannot hold.
 */
final class EncoderUtils {
    /**
     * These numbers also index the counts arrays, and they match the numbers groupSize gives for
     * C40, Text and X12.
     */
    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;

    private EncoderUtils() {
    }

    /**
     * Returns the encodation (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256) that packs the
     * text from startpos into the fewest codewords, counting from the current one.
     */
    static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        if (startpos >= msg.length()) {
            return currentMode;
        }
        // Codewords each encodation has used so far; leaving the current one costs a latch.
        float[] counts = currentMode == ASCII
                ? new float[]{0, 1, 1, 1, 1, 1.25f}
                : new float[]{1, 2, 2, 2, 2, 2.25f};
        // The current mode starts at zero because staying in it costs no latch; from C40, for
        // example, counts becomes {1, 0, 2, 2, 2, 2.25}.
        counts[currentMode] = 0;
        int pos = startpos;
        while (true) {
            if (pos == msg.length()) {
                int[] rounded = roundUp(counts);
                int min = min(rounded);
                if (rounded[ASCII] == min) {
                    return ASCII;
                }
                for (int mode : new int[]{BASE256, EDIFACT, TEXT, X12}) {
                    if (onlyMinimum(rounded, min, mode)) {
                        return mode;
                    }
                }
                return C40;
            }
            char c = msg.charAt(pos++);
            boolean extended = c >= 128 && c <= 255;
            boolean digit = c >= '0' && c <= '9';
            // A digit adds half a codeword because two digits share one. Any other character first
            // rounds a pending half up, then adds one, or two for a character from 128 to 255.
            counts[ASCII] = digit ? counts[ASCII] + 0.5f : (float) Math.ceil(counts[ASCII]) + (extended ? 2 : 1);
            counts[C40] += (c == ' ' || digit || (c >= 'A' && c <= 'Z') ? 2 : extended ? 8 : 4) / 3f;
            counts[TEXT] += (c == ' ' || digit || (c >= 'a' && c <= 'z') ? 2 : extended ? 8 : 4) / 3f;
            counts[X12] += (isX12(c) ? 2 : extended ? 13 : 10) / 3f;
            counts[EDIFACT] += (c >= ' ' && c <= '^' ? 3 : extended ? 17 : 13) / 4f;
            counts[BASE256]++;
            // Costs are compared only once four characters have been counted. From ASCII, "1234"
            // rounds to ASCII 2, C40 4, Text 4, X12 4, EDIFACT 4 and Base 256 6, so the ASCII rule
            // below returns ASCII.
            if (pos - startpos < 4) {
                continue;
            }
            int[] rounded = roundUp(counts);
            int min = min(rounded);
            if (below(rounded, ASCII, 0, BASE256, C40, TEXT, X12, EDIFACT)) {
                return ASCII;
            }
            // Base 256 wins when it costs less than ASCII, or when C40, Text, X12 and EDIFACT all
            // cost more than the minimum, which then lies with ASCII or Base 256.
            if (rounded[BASE256] < rounded[ASCII]
                    || (rounded[C40] > min && rounded[TEXT] > min && rounded[X12] > min && rounded[EDIFACT] > min)) {
                return BASE256;
            }
            for (int mode : new int[]{EDIFACT, TEXT, X12}) {
                if (onlyMinimum(rounded, min, mode)) {
                    return mode;
                }
            }
            // C40 must undercut ASCII, Base 256, EDIFACT and Text by more than one codeword and is
            // then weighed against X12; when no rule fires, the loop reads the next character.
            if (below(rounded, C40, 1, ASCII, BASE256, EDIFACT, TEXT)) {
                if (rounded[C40] < rounded[X12]) {
                    return C40;
                }
                if (rounded[C40] == rounded[X12]) {
                    // A tie goes to X12 when an X12 terminator comes before any character X12
                    // cannot hold.
                    for (int p = pos + 1; p < msg.length() && isX12(msg.charAt(p)); p++) {
                        char next = msg.charAt(p);
                        if (next == '\r' || next == '*' || next == '>') {
                            return X12;
                        }
                    }
                    return C40;
                }
            }
        }
    }

    private static boolean isX12(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' '
                || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Rounds each cost up, so 3.67 counts as 4 codewords.
     */
    private static int[] roundUp(float[] counts) {
        int[] rounded = new int[counts.length];
        for (int i = 0; i < counts.length; i++) {
            rounded[i] = (int) Math.ceil(counts[i]);
        }
        return rounded;
    }

    private static int min(int[] counts) {
        int min = Integer.MAX_VALUE;
        for (int count : counts) {
            min = Math.min(min, count);
        }
        return min;
    }

    /**
     * True when the mode alone holds the minimum.
     */
    private static boolean onlyMinimum(int[] counts, int min, int mode) {
        // With min 2, {2, 3, 3} gives true for mode 0, but {2, 2, 3} gives false because another
        // mode ties.
        for (int i = 0; i < counts.length; i++) {
            if ((counts[i] == min) != (i == mode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the mode's count plus margin is below each of the others named.
     */
    private static boolean below(int[] counts, int mode, int margin, int... others) {
        for (int other : others) {
            if (other != mode && counts[mode] + margin >= counts[other]) {
                return false;
            }
        }
        return true;
    }

    static void illegalCharacter(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + String.format("%04x", (int) c) + ')');
    }
}
