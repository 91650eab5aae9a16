package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements Writer {

    /**
     * Encode the contents following specified format.
     * {@code width} and {@code height} are required size. This function may return an image with wider size if contents are large.
     * <p>
     * <p>Supported hints are as follows:</p>
     * <table><caption>Hint to set description</caption>
     * <tr><td>ErrorCorrection</td><td>Error correction level. Defaults to 2.</td></tr>
     * <tr><td>Margin</td><td>Margin in pixels. Defaults to 30.</td></tr>
     * <tr><td>PDF417Compact</td><td>Specifies whether to use compact mode for PDF417</td></tr>
     * <tr><td>PDF417Compaction</td><td>Specifies what compaction mode to use for PDF417, given by the name of a {@code Compaction}.</td></tr>
     * <tr><td>PDF417Dimensions</td><td>Specifies the dimensions to be used, given as {@code Dimensions}.</td></tr>
     * <tr><td>CharacterSet</td><td>Specifies what character encoding to use</td></tr></table>
     *
     * @param contents The contents to encode in the barcode
     * @param format   The barcode format to generate. Must be {@link BarcodeFormat#PDF_417}.
     * @param width    The preferred width in pixels.
     * @param height   The preferred height in pixels.
     * @param hints    Additional parameters to supply to the encoder.
     * @return {@link BitMatrix} representing matrix of square containing contents after being encoded.
     * @throws WriterException if the contents cannot be encoded
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        // Any other format, including null, throws IllegalArgumentException before any hint is
        // read.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        // Defaults are a 30-pixel margin and error correction level 2; each is replaced when its
        // hint is present.
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            // Hint values are read through toString(), so Boolean and String values both work. A
            // bad number throws NumberFormatException, and an unknown compaction name throws
            // IllegalArgumentException.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // Unlike the other hints, this value must be a Dimensions instance, or the cast
                // throws ClassCastException.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeBitMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    private static BitMatrix encodeBitMatrix(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Each module is one unit wide and four tall. This matrix only decides orientation and
        // scale, and is the output when scale stays at 1 or below.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when the requested shape and the barcode differ in orientation, e.g. a request
        // taller than wide with a matrix wider than tall.
        if (height > width != originalScale[0].length < originalScale.length) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        // Integer scale that fits both sides, e.g. 400/120 gives 3 and 300/80 gives 3, so the
        // scale is 3. At 0 the output exceeds the requested size.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = Math.min(scaleX, scaleY);
        if (scale > 1) {
            // Re-renders keeping the 1:4 ratio (scale << 2 is scale * 4). The new matrix is
            // unrotated, so the rotation is applied again.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            return buildBitMatrix(scaledMatrix, margin);
        }
        return buildBitMatrix(originalScale, margin);
    }

    /**
     * Rotates 90 degrees clockwise: (row, col) moves to (col, rows - 1 - row), so a 2x3 matrix
     * becomes 3x2.
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] newMatrix = new byte[matrix[0].length][matrix.length];
        for (int row = 0; row < matrix.length; row++) {
            for (int col = 0; col < matrix[0].length; col++) {
                int newRow = col;
                int newCol = matrix.length - row - 1;
                newMatrix[newRow][newCol] = matrix[row][col];
            }
        }
        return newMatrix;
    }

    /**
     * Adds the margin on every side, e.g. a 100x20 input with margin 30 gives a 160x80 output.
     */
    private static BitMatrix buildBitMatrix(byte[][] input, int margin) {
        int originalHeight = input.length;
        int originalWidth = input[0].length;
        BitMatrix output = new BitMatrix(originalWidth + 2 * margin, originalHeight + 2 * margin);
        output.clear();
        // Rows are copied bottom-up, cells equal to 1 are set
        for (int inputY = 0, outputY = output.getHeight() - margin - 1; inputY < originalHeight; inputY++, outputY--) {
            for (int inputX = 0; inputX < originalWidth; inputX++) {
                if (input[inputY][inputX] == 1) {
                    output.set(inputX + margin, outputY);
                }
            }
        }
        return output;
    }
}
