/*
 * Converts a ZXing BitMatrix into the BinaryBitmap the tests' readers decode: set modules become
 * black pixels and unset ones white, and HybridBinarizer turns the luminance back into bits.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/** Turns a matrix of modules into the black-on-white image a reader is given. */
public final class BarcodeImages {

    private BarcodeImages() {
    }

    public static BinaryBitmap image(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) sits at index y × width + x.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
