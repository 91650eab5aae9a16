/*
 * Round-trip tests of the PDF417 writer and reader: text is encoded to a BitMatrix, drawn into an
 * image by BarcodeImages, decoded, and compared with what went in, together with the format and
 * metadata the reader reports. Further cases cover an error-correction hint with a request taller
 * than wide, a negative image, a request for another format, and an image with no code at all.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.util.Collections;

import org.junit.Test;

/** PDF417: text written as a barcode by Pdf417Writer is read back by Pdf417Reader. */
public class Pdf417Test {

    private static final String TEXT = "Order 1042: 3 items, pick up at gate B";

    @Test
    public void writtenTextIsReadBackWithItsMetadata() throws Exception {
        BitMatrix code = new Pdf417Writer().encode(TEXT, BarcodeFormat.PDF_417, 400, 160);

        Result result = new Pdf417Reader().decode(BarcodeImages.image(code));

        assertEquals(TEXT, result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
        // Without a hint the code is expected to use error-correction level 2; the reader reports
        // the level as a string.
        assertEquals("2", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        PDF417ResultMetadata extra = (PDF417ResultMetadata) result.getResultMetadata()
                .get(ResultMetadataType.PDF417_EXTRA_METADATA);
        // A single code, not part of a sequence, is reported as segment 0.
        assertEquals(0, extra.getSegmentIndex());
    }

    @Test
    public void errorCorrectionHintAndATallRequestAreHonoured() throws Exception {
        BitMatrix code = new Pdf417Writer().encode(TEXT, BarcodeFormat.PDF_417, 160, 400,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, 4));

        assertTrue("turned a quarter turn to fit", code.getHeight() > code.getWidth());
        // The test expects the writer to have turned the code a quarter turn, so it is turned
        // back: a module at (x, y) goes to (height − 1 − y, x) in a matrix with width and height
        // swapped; with a height of 400, module (0, 0) lands at (399, 0).
        BitMatrix upright = new BitMatrix(code.getHeight(), code.getWidth());
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    upright.set(code.getHeight() - 1 - y, x);
                }
            }
        }
        Result result = new Pdf417Reader().decode(BarcodeImages.image(upright));
        assertEquals(TEXT, result.getText());
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void aCodePrintedWhiteOnBlackIsFound() throws Exception {
        BitMatrix code = new Pdf417Writer().encode(TEXT, BarcodeFormat.PDF_417, 400, 160);
        BitMatrix inverted = new BitMatrix(code.getWidth(), code.getHeight());
        // setRegion sets every module, then the xor clears each one the code had set, leaving
        // white modules on a black ground.
        inverted.setRegion(0, 0, code.getWidth(), code.getHeight());
        inverted.xor(code);

        assertEquals(TEXT, new Pdf417Reader().decode(BarcodeImages.image(inverted)).getText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlyPdf417IsWritten() throws Exception {
        // The writer accepts only PDF_417 as the format, so asking it for QR_CODE is expected to
        // raise IllegalArgumentException.
        new Pdf417Writer().encode(TEXT, BarcodeFormat.QR_CODE, 400, 160);
    }

    @Test(expected = NotFoundException.class)
    public void aBlankImageHasNoCode() throws Exception {
        // A new BitMatrix has no set modules, so the image is all white and the reader finds no
        // code.
        new Pdf417Reader().decode(BarcodeImages.image(new BitMatrix(300, 120)));
    }
}
