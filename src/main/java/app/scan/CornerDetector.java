package app.scan;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

public final class CornerDetector {

  private final BitMatrix image;
  private final int top;
  private final int left;
  private final int right;
  private final int bottom;
  private final int width;
  private final int height;

  /**
   * Creates a detector whose initial square search area is centered on the given point.
   *
   * @param image barcode image to find a rectangle in
   * @param initSize initial size of search area around center
   * @param x x position of search center
   * @param y y position of search center
   */
  public CornerDetector(BitMatrix image, int initSize, int x, int y)
      throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;

    // Every edge of the initial square must lie inside the image; with the default size 10 the
    // image must be at least 11 pixels in each direction, since the right and bottom edges sit at
    // the center plus 5.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public CornerDetector(BitMatrix image) throws NotFoundException {
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * Shifts each corner by one pixel; the directions depend on which half of the image the
   * bottom-right corner lies in.
   */
  private ResultPoint[] offsetCorners(ResultPoint bottomRight, ResultPoint bottomLeft,
                                      ResultPoint topRight, ResultPoint topLeft) {
    float br_x = bottomRight.getX();
    float br_y = bottomRight.getY();
    float bl_x = bottomLeft.getX();
    float bl_y = bottomLeft.getY();
    float tr_x = topRight.getX();
    float tr_y = topRight.getY();
    float tl_x = topLeft.getX();
    float tl_y = topLeft.getY();
    // The corner points are pulled one pixel inward toward the rectangle; which signs are used
    // depends on whether the bottom-right x lies left of the image's horizontal midpoint.
    return br_x < (width / 2.0f) ? new ResultPoint[] {
            new ResultPoint(tl_x - 1, tl_y + 1),
            new ResultPoint(bl_x + 1, bl_y + 1),
            new ResultPoint(tr_x - 1, tr_y - 1),
            new ResultPoint(br_x + 1, br_y - 1)
    } : new ResultPoint[] {
            new ResultPoint(tl_x + 1, tl_y + 1),
            new ResultPoint(bl_x + 1, bl_y - 1),
            new ResultPoint(tr_x - 1, tr_y + 1),
            new ResultPoint(br_x - 1, br_y - 1)
    };
  }

  /**
   * Both ends of the range are inclusive; horizontal scans the row fixedAxis across x values,
   * otherwise the column fixedAxis across y values.
   */
  private boolean hasBlackInRange(int startRange, int endRange, int fixedAxis,
                                  boolean horizontal) {
    if (horizontal) {
      for (int xRange = startRange; xRange <= endRange; xRange++) {
        if (image.get(xRange, fixedAxis)) {
          return true;
        }
      }
    } else {
      for (int yRange = startRange; yRange <= endRange; yRange++) {
        if (image.get(fixedAxis, yRange)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Attempts to locate the point on the line that is first to be black between start and end.
   *
   * @param startX x of start point
   * @param startY y of start point
   * @param endX x of end point
   * @param endY y of end point
   * @return point that is the first black point closest to start point between start and end,
   *     or null if there is none
   */
  private ResultPoint findBlackPointOnLine(
          float startX,
          float startY,
          float endX,
          float endY) {

    // Steps of about one pixel along the line; a line shorter than half a pixel rounds to zero, so
    // dx and dy become infinite or NaN, but the loop then never runs and null is returned.
    int lineLength = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
    int jump = lineLength;
    float dx = endX - startX;
    float dy = endY - startY;
    dx /= jump;
    dy /= jump;

    for (int i = 0; i < jump; i++) {
      float x = startX + (i * dx);
      float y = startY + (i * dy);
      int xPoint = MathUtils.round(x);
      int yPoint = MathUtils.round(y);
      if (image.get(xPoint, yPoint)) {
        return new ResultPoint(xPoint, yPoint);
      }
    }
    return null;
  }

  /**
   * Grows the search rectangle outward from the initial center until none of its borders
   * contains black, then locates a black point near each of its corners.
   */
  public ResultPoint[] detect() throws NotFoundException {

    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean outside = false;
    boolean foundNewBound = true;
    boolean blackFoundOnRight = false;
    boolean blackFoundOnBottom = false;
    boolean blackFoundOnLeft = false;
    boolean blackFoundOnTop = false;

    // Each pass pushes right, bottom, left and top in that order and repeats while any edge moved
    // because its border had black, since widening one side can bring new black onto the others.
    while (foundNewBound) {
      boolean rightBorderHasBlack = true;
      foundNewBound = false;
      // Before any black is seen on this side the edge keeps moving outward through white; after
      // that it stops at the first all-white border.
      while ((rightBorderHasBlack || !blackFoundOnRight) && right < width) {
        rightBorderHasBlack = hasBlackInRange(top, bottom, right, false);
        if (rightBorderHasBlack) {
          right++;
          blackFoundOnRight = true;
          foundNewBound = true;
        } else if (!blackFoundOnRight) {
          right++;
        }
      }

      // Reaching the image edge means the region was not enclosed by white, so detection fails
      // rather than reading past the bounds.
      if (right >= width) {
        outside = true;
        break;
      }

      boolean bottomBorderHasBlack = true;
      while ((bottomBorderHasBlack || !blackFoundOnBottom) && bottom < height) {
        bottomBorderHasBlack = hasBlackInRange(left, right, bottom, true);
        if (bottomBorderHasBlack) {
          bottom++;
          blackFoundOnBottom = true;
          foundNewBound = true;
        } else if (!blackFoundOnBottom) {
          bottom++;
        }
      }

      if (bottom >= height) {
        outside = true;
        break;
      }

      boolean leftBorderHasBlack = true;
      while ((leftBorderHasBlack || !blackFoundOnLeft) && left >= 0) {
        leftBorderHasBlack = hasBlackInRange(top, bottom, left, false);
        if (leftBorderHasBlack) {
          left--;
          blackFoundOnLeft = true;
          foundNewBound = true;
        } else if (!blackFoundOnLeft) {
          left--;
        }
      }

      if (left < 0) {
        outside = true;
        break;
      }

      boolean topBorderHasBlack = true;
      while ((topBorderHasBlack || !blackFoundOnTop) && top >= 0) {
        topBorderHasBlack = hasBlackInRange(left, right, top, true);
        if (topBorderHasBlack) {
          top--;
          foundNewBound = true;
          blackFoundOnTop = true;
        } else if (!blackFoundOnTop) {
          top--;
        }
      }

      if (top < 0) {
        outside = true;
        break;
      }
    }

    ResultPoint topRight;
    ResultPoint bottomLeft;
    ResultPoint bottomRight;
    ResultPoint topLeft;

    if (outside) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The diagonal probes near each corner grow up to the rectangle's width, so a corner must have
    // black within that distance of its bounding corner.
    int jump = right - left;

    bottomLeft = null;
    for (int i = 1; bottomLeft == null && i < jump; i++) {
      // Walks diagonals of increasing length cutting off the bottom-left corner, so the first hit
      // is the black pixel closest to that corner.
      bottomLeft = findBlackPointOnLine(left, bottom - i, left + i, bottom);
    }
    if (bottomLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    topLeft = null;
    for (int i = 1; topLeft == null && i < jump; i++) {
      topLeft = findBlackPointOnLine(left, top + i, left + i, top);
    }
    if (topLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    topRight = null;
    for (int i = 1; topRight == null && i < jump; i++) {
      topRight = findBlackPointOnLine(right, top + i, right - i, top);
    }
    if (topRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    bottomRight = null;
    for (int i = 1; bottomRight == null && i < jump; i++) {
      bottomRight = findBlackPointOnLine(right, bottom - i, right - i, bottom);
    }
    if (bottomRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Corners are handed over as bottom-right, bottom-left, top-right, top-left; the returned
    // array is ordered top-left, bottom-left, top-right, bottom-right.
    return offsetCorners(bottomRight, bottomLeft, topRight, topLeft);
  }
}
