package app.textcode;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * The text being encoded, the codewords written so far and the smallest Data Matrix symbol that
 * holds them.
 */
final class EncoderContext {
    private final String message;
    private final StringBuilder codewords = new StringBuilder();
    /**
     * Index of the next character to encode.
     */
    int position;
    /**
     * The encodation to switch to, or -1 while the current one goes on.
     */
    private int newEncoding = -1;
    private SymbolInfo symbolInfo;

    EncoderContext(String message) {
        this.message = message;
    }

    String getMessage() {
        return message;
    }

    /**
     * Throws StringIndexOutOfBoundsException once position reaches the end, so check
     * hasMoreCharacters first.
     */
    char getCurrentChar() {
        return message.charAt(position);
    }

    boolean hasMoreCharacters() {
        return position < message.length();
    }

    int getRemainingCount() {
        return message.length() - position;
    }

    void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    int getCodewordCount() {
        return codewords.length();
    }

    String getCodewords() {
        return codewords.toString();
    }

    int getNewEncoding() {
        return newEncoding;
    }

    /**
     * Signals the encodation that takes over from here; 0 returns to ASCII.
     */
    void setSymbolSize(int encoding) {
        newEncoding = encoding;
    }

    void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    /**
     * Grows the symbol, when needed, to the smallest one holding the given number of data
     * codewords.
     */
    void updateSymbolInfo(int count) {
        // Never shrinks: a smaller count keeps the current symbol, so repeated calls only grow it.
        if (symbolInfo == null || count > symbolInfo.getDataCapacity()) {
            // ZXing's lookup throws when no symbol can hold that many data codewords.
            symbolInfo = SymbolInfo.lookup(count);
        }
    }

    /**
     * Null until updateSymbolInfo has run at least once.
     */
    SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }
}
