package app.textcode;

/**
 * Packs text into Data Matrix codewords three values at a time, two codewords per group, as the
 * C40, Text and X12 encodations do. Subclasses give the values of each character and the
 * encodation's number.
 */
abstract class BaseEncoder {

    /**
     * The encodation's number, as the look-ahead test names it: 1 C40, 2 Text, 3 X12.
     */
    public abstract int groupSize();

    /**
     * Appends the values of one character and returns how many were appended.
     */
    abstract int encodeChar(char c, StringBuilder buffer);

    /**
     * Encodes from the context's position until the text ends or the look-ahead test prefers
     * another encodation, then ends the last group.
     */
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            ++context.position;
            int lastSize = this.encodeChar(c, buffer);
            if (!context.hasMoreCharacters()) {
                int written = context.getCodewordCount() + buffer.length() / 3 * 2;
                context.updateSymbolInfo(written);
                int available = context.getSymbolInfo().getDataCapacity() - written;
                // A last group of two values is padded, and a single value is written in ASCII when
                // one codeword is left; otherwise characters go back to the text for ASCII.
                if (buffer.length() % 3 == 2 && available != 2) {
                    lastSize = putBack(context, buffer, lastSize);
                }
                while (buffer.length() % 3 == 1 && (lastSize > 3 || available != 1)) {
                    lastSize = putBack(context, buffer, lastSize);
                }
                break;
            }
            if (buffer.length() % 3 == 0 && EncoderUtils.lookAheadTest(
                    context.getMessage(), context.position, this.groupSize()) != this.groupSize()) {
                context.setSymbolSize(0);
                break;
            }
        }
        this.flush(context, buffer);
    }

    /**
     * Removes the last character's values and steps back over it; returns the size of the
     * character before it.
     */
    private int putBack(EncoderContext context, StringBuilder buffer, int lastSize) {
        buffer.setLength(buffer.length() - lastSize);
        --context.position;
        return this.encodeChar(context.getCurrentChar(), new StringBuilder());
    }

    /**
     * Writes the first three values as two codewords, 1600 * v1 + 40 * v2 + v3 + 1 split into
     * its high and low byte, and drops them from the buffer.
     */
    static void writeGroup(EncoderContext context, StringBuilder buffer) {
        int value = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        context.writeCodeword((char) (value / 256));
        context.writeCodeword((char) (value % 256));
        buffer.delete(0, 3);
    }

    /**
     * Writes the groups left in the buffer and unlatches to ASCII unless the symbol ends here.
     * Two values left are padded with a Shift 1 value; a single one is left to ASCII.
     */
    void flush(EncoderContext context, StringBuilder buffer) {
        int written = context.getCodewordCount() + buffer.length() / 3 * 2;
        context.updateSymbolInfo(written);
        int available = context.getSymbolInfo().getDataCapacity() - written;
        int rest = buffer.length() % 3;
        if (rest == 2) {
            buffer.append('\u0000');
        }
        while (buffer.length() >= 3) {
            writeGroup(context, buffer);
        }
        if (context.hasMoreCharacters() || (rest == 0 && available > 0)) {
            context.writeCodeword('\u00fe');
        }
        if (rest == 1) {
            --context.position;
        }
        context.setSymbolSize(0);
    }
}
