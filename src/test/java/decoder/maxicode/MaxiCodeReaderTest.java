/*
 * Draws a fixed grid of modules into a zxing BitMatrix, wraps it with BarcodeImages.image and
 * decodes it with MaxiCodeReader. The intact symbol must give its text, the MAXICODE format and
 * "4", its mode, as the error-correction level. A copy with some modules flipped must still give
 * the text, and a blank matrix must throw NotFoundException.
 */
package decoder.maxicode;

import static org.junit.Assert.assertEquals;

import app.barcode.BarcodeImages;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

/** MaxiCode: a symbol's modules, drawn as an image, are read back as its message. */
public class MaxiCodeReaderTest {

    /**
     * A mode 4 symbol holding "PARCEL 42 TO GATE B": 33 rows of 30 modules, '#' dark. Odd rows sit
     * half a module to the right, as MaxiCode's hexagons do.
     */
    private static final String[] SYMBOL = {
            ".##....#....#....#...#.#.#.###", "..#.##..#...#.#...............",
            "....##..###...#....##.#.#.#...", ".#.#.#.#.#.#.#.#.#.#.#.#.#.#..",
            "..............................", "#.#.#.#.#.#.#.#.#.#.#.#.#.#.#.",
            ".#.#.#.#.#.#.#.#.#.#.#.#.#.###", "............................#.",
            "#.#.#.#.#.#.#.#.#.#.#.#.#.#..#", ".#.#.#.#.###.........#.#.#.##.",
            "........##.#..###...##........", "#.#.#.#...............#.#.#...",
            ".#.#.##.##.........#...#.#.#.#", "..................#.........#.",
            "#.#.#....#............#.#.#.#.", ".#.#.###...............#.#.##.",
            "......#.#...........#.......##", "#.#.#.#.............###.#.#.#.",
            ".#.#.##................#.#.#.#", "........#.........#.........#.",
            "#.#.#.#..##........####.#.#.##", ".#.#.#.#.#...........#.#.#.##.",
            "........###.#.#..##..#......#.", "#.#.#.#.####.....#....#.#.#...",
            ".#.#.#.#.#.#.#.#.#.####......#", "....................##.####...",
            "#.#.#.#.#.#.#.#.#.#.#.#..#####", "...#..######..#.#.#...##.####.",
            "......##.####...#.........####", "#.......##.#.###..###.#...#...",
            "###...###..#..#####...######..", "..##..#..#.##..#..####..#.#...",
            "..#..#.###..#....##..#...#.###",
    };
    /**
     * Pixels per module side; odd rows shift by MODULE / 2, which is 5 pixels.
     */
    private static final int MODULE = 10;
    private static final int BORDER = 20;

    /** Draws each dark module as a square of pixels inside a white border. */
    private static BitMatrix draw(String[] rows) {
        // Width 30 × 10 + 5 + 40 = 345 leaves room for a shifted row's last module; height is 33 ×
        // 10 + 40 = 370.
        BitMatrix image = new BitMatrix(30 * MODULE + MODULE / 2 + 2 * BORDER, 33 * MODULE + 2 * BORDER);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                // Any other character leaves its square unset, which reads as light.
                if (rows[y].charAt(x) == '#') {
                    // Example: x = 2 on row y = 1 starts at 20 + 20 + 5 = 45 across and 20 + 10 =
                    // 30 down.
                    image.setRegion(BORDER + x * MODULE + (y % 2) * MODULE / 2, BORDER + y * MODULE, MODULE, MODULE);
                }
            }
        }
        return image;
    }

    @Test
    public void aSymbolIsReadAsItsMessage() throws Exception {
        Result result = new MaxiCodeReader().decode(BarcodeImages.image(draw(SYMBOL)));

        assertEquals("PARCEL 42 TO GATE B", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void aFewDamagedModulesAreCorrected() throws Exception {
        // Cloning the array lets rows be replaced without changing SYMBOL for the other tests.
        String[] damaged = SYMBOL.clone();
        damaged[10] = damaged[10].replace("###", "...");
        // With the run of three in row 10 blanked and row 20's first module made light, four dark
        // modules turn light.
        damaged[20] = "." + damaged[20].substring(1);

        assertEquals("PARCEL 42 TO GATE B", new MaxiCodeReader().decode(BarcodeImages.image(draw(damaged))).getText());
    }

    @Test(expected = NotFoundException.class)
    public void aBlankImageHasNoSymbol() throws Exception {
        // An all-light 200 by 200 matrix has no symbol to find.
        new MaxiCodeReader().decode(BarcodeImages.image(new BitMatrix(200, 200)));
    }
}
