/*
 * Finds PDF417 symbols in a binary image and turns each one into a ZXing Result carrying text, raw
 * bytes, points and metadata. Both public decode methods go through the private static decode with
 * multiple set to false and keep only the first result. For each point set from PatternDetector,
 * the scanning decoder receives the detected matrix, points 4 to 7, and a minimum and maximum
 * width estimate built from horizontal gaps between paired points. No state is kept between calls,
 * so reset has nothing to clear.
 */
package app.barcode;

import app.scanner.detector.DetectionResult;
import app.scanner.detector.PatternDetector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader {

    /**
     * Zero-length template for toArray, which then allocates a Result array sized to the list.
     */
    private static final Result[] EMPTY_RESULTS = new Result[0];

    /**
     * Locates and decodes a PDF417 code in an image.
     *
     * @return the first decoded result
     * @throws NotFoundException if a PDF417 code cannot be found,
     * @throws FormatException   if a PDF417 cannot be decoded
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        Result[] result = decode(image, hints, false);
        // An empty array and a null first entry both end up as NotFoundException.
        if (result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    private static Result[] decode(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        DetectionResult detectionResult = PatternDetector.detect(image, hints, multiple);
        // An exception from any one symbol ends the whole call and discards the results already
        // built.
        for (ResultPoint[] points : detectionResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectionResult.getMatrix(), points[4], points[5], points[6], points[7], minDistance(points), maxDistance(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    private static int maxDistance(ResultPoint[] points) {
        // Takes the largest horizontal gap among four point pairs. The pairs ending at points 2
        // and 3 are scaled by 17/18 in integer math, so a gap of 36 counts as 34. A pair with a
        // missing point gives 0 and never wins.
        return Math.max(Math.max(pointDistance(points[0], points[4]), pointDistance(points[6], points[2]) * 17 / 18), Math.max(pointDistance(points[1], points[5]), pointDistance(points[7], points[3]) * 17 / 18));
    }

    private static int pointDistance(ResultPoint point1, ResultPoint point2) {
        return point1 == null || point2 == null ? 0 : (int) Math.abs(point1.getX() - point2.getX());
    }

    private static int minDistance(ResultPoint[] points) {
        return Math.min(Math.min(pointDistanceOrMax(points[0], points[4]), pointDistanceOrMax(points[6], points[2]) * 17 / 18), Math.min(pointDistanceOrMax(points[1], points[5]), pointDistanceOrMax(points[7], points[3]) * 17 / 18));
    }

    private static int pointDistanceOrMax(ResultPoint point1, ResultPoint point2) {
        // Unlike pointDistance, a missing point gives Integer.MAX_VALUE instead of 0, so a missing
        // pair does not report a zero width. The x gap is truncated, so 12.9 becomes 12.
        return point1 == null || point2 == null ? Integer.MAX_VALUE : (int) Math.abs(point1.getX() - point2.getX());
    }
}
