/*
 * Checks GridDetector on images built here with ZXing. A Data Matrix symbol drawn with six-pixel
 * modules, placed away from the image corners, must be found with four corner points. Its sampled
 * bits must decode back to the original text with ZXing's own decoder. A blank image, and an image
 * too small for CornerDetector, must both fail with NotFoundException.
 */
package app.detector;

import static org.junit.Assert.assertEquals;

import app.scan.CornerDetector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Collections;

import org.junit.Test;

/** The grid detector finds a Data Matrix code in an image and samples its modules. */
public class GridDetectorTest {

    /** A square Data Matrix code of six-pixel modules, drawn at (offsetX, offsetY) in a larger image. */
    private static BitMatrix imageWithCode(String text, int offsetX, int offsetY) {
        // A width and height of 0 let the writer draw one pixel per module, so each set module is
        // redrawn below as a 6x6 block.
        BitMatrix code = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0,
                Collections.singletonMap(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE));
        BitMatrix image = new BitMatrix(200, 160);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    image.setRegion(offsetX + 6 * x, offsetY + 6 * y, 6, 6);
                }
            }
        }
        return image;
    }

    @Test
    public void aCodeAnywhereInTheImageIsFoundAndSampled() throws Exception {
        DetectorResult found = new GridDetector(imageWithCode("SHELF 12-B", 50, 30)).detect();

        assertEquals(4, found.getPoints().length);
        assertEquals("SHELF 12-B", new Decoder().decode(found.getBits()).getText());
    }

    @Test(expected = NotFoundException.class)
    public void anImageWithoutACodeIsRejected() throws Exception {
        new GridDetector(new BitMatrix(200, 160)).detect();
    }

    @Test(expected = NotFoundException.class)
    public void anImageTooSmallToSearchIsRejected() throws Exception {
        // The constructor alone throws for an 8x8 image, before any detect call.
        new CornerDetector(new BitMatrix(8, 8));
    }
}
