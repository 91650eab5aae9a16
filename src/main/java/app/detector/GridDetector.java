package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import app.scan.CornerDetector;

public final class GridDetector {
  private final BitMatrix image;
  private final CornerDetector patternFinder;

  public GridDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    patternFinder = new CornerDetector(image);
  }

  /**
   * Estimates the fourth corner from the other three. Of the two candidates, the one inside the
   * image is taken; if both are inside, the one with more transitions towards the edges wins.
   *
   * @return the estimated corner, or null if neither candidate lies inside the image
   */
  private ResultPoint estimateFourthCorner(ResultPoint[] corners) {
    // Input order is topLeft, topRight, bottomRight, bottomLeft, as returned by orientCorners. In
    // detect, the result replaces the bottomLeft slot.
    ResultPoint topLeft = corners[0];
    ResultPoint topRight = corners[1];
    ResultPoint bottomRight = corners[2];
    ResultPoint bottomLeft = corners[3];

    int dimension = countTransitions(topLeft, bottomLeft);
    int estimatedDimension = countTransitions(topRight, bottomLeft);

    // Step length example: estimatedDimension 9 gives (9 + 1) << 2 = 40, so farRight lies 1/41 of
    // the way from topLeft to topRight.
    ResultPoint farRight = pointAlongLine(topLeft, topRight, (estimatedDimension + 1) << 2);
    ResultPoint farDown = pointAlongLine(bottomRight, topRight, (dimension + 1) << 2);
    int farRightDim = countTransitions(farRight, bottomLeft);
    int farDownDim = countTransitions(farDown, bottomLeft);
    // Both candidates offset bottomLeft by a fraction of an edge vector. The divisor is at least 1
    // because transition counts are never negative, so a count of 0 moves by the whole edge.
    ResultPoint farPoint = new ResultPoint(bottomLeft.getX() + (bottomRight.getX() - topRight.getX()) / (farRightDim + 1),
                             bottomLeft.getY() + (bottomRight.getY() - topRight.getY()) / (farRightDim + 1));
    ResultPoint nearPoint = new ResultPoint(bottomLeft.getX() + (topLeft.getX() - topRight.getX()) / (farDownDim + 1),
                             bottomLeft.getY() + (topLeft.getY() - topRight.getY()) / (farDownDim + 1));

    if (!isInImage(farPoint)) {
      if (isInImage(nearPoint)) {
        return nearPoint;
      }
      return null;
    }
    if (!isInImage(nearPoint)) {
      return farPoint;
    }

    // Ties go to nearPoint.
    if (countTransitions(farRight, farPoint) + countTransitions(farDown, farPoint) >
        countTransitions(farRight, nearPoint) + countTransitions(farDown, nearPoint)) {
      return farPoint;
    }

    return nearPoint;
  }

  /**
   * Rotates the corner order so that the edge between the second and third corner is the one
   * with the fewest transitions.
   *
   * @return the 4 corners in the new order
   */
  private ResultPoint[] orderCorners(ResultPoint[] corners) {
    // The input runs around the perimeter as 0, 1, 3, 2, which is why bottomRight is read from
    // index 3 and bottomLeft from index 2.
    ResultPoint topLeft = corners[0];
    ResultPoint topRight = corners[1];
    ResultPoint bottomRight = corners[3];
    ResultPoint bottomLeft = corners[2];

    // Count transitions along each edge
    int topLeftToTopRight = countTransitions(topLeft, topRight);
    int topRightToBottomRight = countTransitions(topRight, bottomRight);
    int bottomRightToBottomLeft = countTransitions(bottomRight, bottomLeft);
    int bottomLeftToTopLeft = countTransitions(bottomLeft, topLeft);

    // Start with the top edge as the one with the fewest transitions, then check the others
    ResultPoint[] ordered = { bottomLeft, topLeft, topRight, bottomRight };
    int min = topLeftToTopRight;
    if (min > topRightToBottomRight) {
      ordered[0] = topLeft;
      ordered[1] = topRight;
      ordered[2] = bottomRight;
      ordered[3] = bottomLeft;
      min = topRightToBottomRight;
    }
    if (min > bottomRightToBottomLeft) {
      ordered[0] = topRight;
      ordered[1] = bottomRight;
      ordered[2] = bottomLeft;
      ordered[3] = topLeft;
      min = bottomRightToBottomLeft;
    }
    if (min > bottomLeftToTopLeft) {
      ordered[0] = bottomRight;
      ordered[1] = bottomLeft;
      ordered[2] = topLeft;
      ordered[3] = topRight;
    }

    return ordered;
  }

  /**
   * Keeps the corner order or rotates it by one position, depending on which of two points near
   * the second and third corner has fewer transitions to the first and last corner.
   */
  private ResultPoint[] orientCorners(ResultPoint[] corners) {
    // Rewrites the given array in place and returns it.
    ResultPoint bottomLeft = corners[0];
    ResultPoint topLeft = corners[1];
    ResultPoint topRight = corners[2];
    ResultPoint bottomRight = corners[3];

    // For example, 7 transitions give length 32, so each probe lies 1/33 of the way along the
    // second-to-third edge.
    int dimensionDistance = countTransitions(bottomLeft, bottomRight);

    // Point near the second corner, towards the third
    ResultPoint midRight = pointAlongLine(topLeft, topRight, ((dimensionDistance + 1) << 2));

    // Point near the third corner, towards the second
    ResultPoint midDown = pointAlongLine(topRight, topLeft, ((dimensionDistance + 1) << 2));

    // Ties take the else branch, which rotates by one position.
    if (countTransitions(midRight, bottomLeft) < countTransitions(midDown, bottomRight)) {
      corners[0] = bottomLeft;
      corners[1] = topLeft;
      corners[2] = topRight;
      corners[3] = bottomRight;
    } else {
      corners[0] = topLeft;
      corners[1] = topRight;
      corners[2] = bottomRight;
      corners[3] = bottomLeft;
    }
    return corners;
  }

  private boolean isInImage(ResultPoint point) {
    return point.getX() >= 0 && point.getX() < image.getWidth() && point.getY() > 0 && point.getY() < image.getHeight();
  }

  /**
   * A coordinate equal to its reference moves by +1.
   */
  private static ResultPoint pushOutward(ResultPoint point, float ref1, float ref2) {
    float x = point.getX();
    float y = point.getY();
    if (x < ref1) {
      x -= 1;
    } else {
      x += 1;
    }
    if (y < ref2) {
      y -= 1;
    } else {
      y += 1;
    }
    return new ResultPoint(x, y);
  }

  /**
   * Samples the grid between the four corners using the shared grid sampler.
   */
  private static BitMatrix sampleGrid(BitMatrix image,
      ResultPoint topLeft,
      ResultPoint topRight,
      ResultPoint bottomRight,
      ResultPoint bottomLeft,
      int dimensionX,
      int dimensionY) throws NotFoundException {
    GridSampler sampler = GridSampler.getInstance();

    // Grid points are cell centers, half a cell inside each grid corner. They pair with the image
    // points in argument order.
    return sampler.sampleGrid(image,
        dimensionX,
        dimensionY,
        0.5f,
        0.5f,
        dimensionX - 0.5f,
        0.5f,
        dimensionX - 0.5f,
        dimensionY - 0.5f,
        0.5f,
        dimensionY - 0.5f,
        topLeft.getX(),
        topLeft.getY(),
        bottomLeft.getX(),
        bottomLeft.getY(),
        bottomRight.getX(),
        bottomRight.getY(),
        topRight.getX(),
        topRight.getY());
  }

  /**
   * <p>Moves from a towards b by one (length + 1)-th of the distance between them.</p>
   *
   * @param a start point
   * @param b point to move towards
   * @return the point just past a
   */
  private static ResultPoint pointAlongLine(ResultPoint a, ResultPoint b, int length) {
    // Distance between the points
    float cDiff = b.getX() - a.getX();
    float dDiff = b.getY() - a.getY();

    // Moves 1/(length + 1) of the way: length 40 from (0,0) to (41,0) gives (1,0).
    float portion = length + 1;
    float cStep = cDiff / portion;
    float dStep = dDiff / portion;

    // Apply one step
    float c = a.getX() + cStep;
    float d = a.getY() + dStep;

    return new ResultPoint(c, d);
  }

  /**
   * The corners found by the pattern finder are rough. Each corner is pushed one pixel away from
   * the center and then moved a little along its two edges.
   */
  private ResultPoint[] refineCorners(ResultPoint[] corners) {
    ResultPoint topLeft = corners[0];
    ResultPoint topRight = corners[1];
    ResultPoint bottomRight = corners[2];
    ResultPoint bottomLeft = corners[3];

    int dimension = countTransitions(topLeft, bottomLeft);
    int estimatedDimension = countTransitions(bottomRight, bottomLeft);

    ResultPoint farDown = pointAlongLine(topLeft, topRight, (estimatedDimension + 1) << 2);
    ResultPoint farRight = pointAlongLine(bottomRight, topRight, (dimension + 1) << 2);
    // Counts get +1 and are then rounded up to even, so 10 transitions become 11 and then 12.
    int dimensionAlongRight = countTransitions(farDown, bottomLeft) + 1;
    int dimensionAlongBottom = countTransitions(farRight, bottomLeft) + 1;

    if ((dimensionAlongRight & 1) == 1) {
      dimensionAlongRight += 1;
    }
    if ((dimensionAlongBottom & 1) == 1) {
      dimensionAlongBottom += 1;
    }

    // Find center
    float centerX = (topLeft.getX() + topRight.getX() + bottomRight.getX() + bottomLeft.getX()) / 4.0f;
    float centerY = (topLeft.getY() + topRight.getY() + bottomRight.getY() + bottomLeft.getY()) / 4.0f;

    // Translate
    topLeft = pushOutward(topLeft, centerX, centerY);
    topRight = pushOutward(topRight, centerX, centerY);
    bottomRight = pushOutward(bottomRight, centerX, centerY);
    bottomLeft = pushOutward(bottomLeft, centerX, centerY);

    // Move each pushed corner along its two edges
    ResultPoint refinedTopLeft = pointAlongLine(topLeft, topRight, dimensionAlongBottom << 2);
    refinedTopLeft = pointAlongLine(refinedTopLeft, bottomLeft, dimensionAlongRight << 2);
    ResultPoint refinedTopRight = pointAlongLine(topRight, topLeft, dimensionAlongBottom << 2);
    refinedTopRight = pointAlongLine(refinedTopRight, bottomRight, dimensionAlongRight << 2);
    ResultPoint refinedBottomRight = pointAlongLine(bottomRight, bottomLeft, dimensionAlongBottom << 2);
    refinedBottomRight = pointAlongLine(refinedBottomRight, topRight, dimensionAlongRight << 2);
    ResultPoint refinedBottomLeft = pointAlongLine(bottomLeft, bottomRight, dimensionAlongBottom << 2);
    refinedBottomLeft = pointAlongLine(refinedBottomLeft, topLeft, dimensionAlongRight << 2);

    return new ResultPoint[] { refinedTopLeft, refinedTopRight, refinedBottomRight, refinedBottomLeft };
  }

  /**
   * Counts the number of black/white transitions between two points, using something like Bresenham's algorithm.
   */
  private int countTransitions(ResultPoint start, ResultPoint end) {
    // Get x, y coordinates
    int startX = (int) start.getX();
    int startY = (int) start.getY();
    int endX = (int) end.getX();
    int endY = Math.min(image.getHeight() - 1, (int) end.getY());

    // Check steepness
    boolean steep = Math.abs(endY - startY) > Math.abs(endX - startX);
    // Swapping axes makes the loop run along the longer axis, so x advances one pixel per step and
    // y by at most one.
    if (steep) {
      int temp = startX;
      startX = startY;
      startY = temp;
      temp = endX;
      endX = endY;
      endY = temp;
    }

    // Measure distance
    int dx = Math.abs(endX - startX);
    int dy = Math.abs(endY - startY);
    int error = -dx / 2;
    int ystep = startY < endY ? 1 : -1;
    int xstep = startX < endX ? 1 : -1;
    int transitions = 0;
    // The start pixel only sets the initial color and never counts as a transition. The end pixel
    // is never sampled. Equal start and end points return 0.
    boolean inBlack = image.get(steep ? startY : startX, steep ? startX : startY);

    for (int x = startX, y = startY; x != endX; x += xstep) {
      int realX = steep ? y : x;
      int realY = steep ? x : y;
      boolean isBlack = image.get(realX, realY);
      if (isBlack != inBlack) {
        // Detect transition
        transitions++;
        inBlack = isBlack;
      }

      // Augment error in Bresenham's
      error += dy;
      // Stops early rather than stepping y past endY.
      if (error > 0) {
        if (y == endY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    return transitions;
  }

  /**
   * <p>Detects the code's grid in the image.</p>
   *
   * @return {@link DetectorResult} with the sampled grid and its corners
   * @throws NotFoundException if no fourth corner can be found
   */
  public DetectorResult detect() throws NotFoundException {
    // Step order matters. orientCorners expects orderCorners' output, estimateFourthCorner expects
    // orientCorners' output, and refineCorners needs the fourth corner already in place.
    ResultPoint[] corners = patternFinder.detect();

    corners = orderCorners(corners);
    corners = orientCorners(corners);

    ResultPoint fourthCorner = estimateFourthCorner(corners);
    if (fourthCorner == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    corners[3] = fourthCorner;

    corners = refineCorners(corners);

    ResultPoint topLeft = corners[0];
    ResultPoint topRight = corners[1];
    ResultPoint bottomRight = corners[2];
    ResultPoint bottomLeft = corners[3];

    // Same +1-then-even rule as refineCorners: 10 transitions become 11 and then 12.
    int dimensionX = countTransitions(topLeft, bottomLeft) + 1;
    int dimensionY = countTransitions(bottomRight, bottomLeft) + 1;
    if ((dimensionX & 0x01) == 1) {
      dimensionX += 1;
    }
    if ((dimensionY & 0x01) == 1) {
      dimensionY += 1;
    }

    // Enforce square matrix when both dimensions are close
    if (4 * dimensionX < 7 * dimensionY && 4 * dimensionY < 7 * dimensionX) {
      dimensionX = Math.max(dimensionX, dimensionY);
      dimensionY = dimensionX;
    }

    BitMatrix bits = sampleGrid(image, topLeft, topRight, bottomRight, bottomLeft, dimensionX, dimensionY);

    return new DetectorResult(bits,
        new ResultPoint[] { topLeft, topRight, bottomRight, bottomLeft });
  }
}
