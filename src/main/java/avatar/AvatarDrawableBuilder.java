package avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round avatar that shows a short text (the user's initials) centred on a filled circle. Made
 * through {@link #builder()}: the text colour, typeface and size are set on the builder, and
 * {@link Builder#draw(String, int)} gives the drawable for a text and a circle colour.
 */
public class AvatarDrawableBuilder extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;
    private final int textSize;

    private AvatarDrawableBuilder(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        // The builder's settings are copied now, so later changes to the builder do not affect
        // drawables already made.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.typeface);
        textSize = builder.textSize;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the oval with the circle colour first, so the text is painted on top of it.
        super.draw(canvas);
        Rect bounds = getBounds();
        // A negative size, the default -1, means half the shorter side of the bounds. For example,
        // bounds of 100 by 80 give a text size of 40.
        textPaint.setTextSize(textSize < 0 ? Math.min(bounds.width(), bounds.height()) / 2f : textSize);
        // The ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs are centred vertically.
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    /**
     * -1 means the drawable has no intrinsic size and takes whatever bounds its view gives it.
     */
    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    /** The text settings of the avatars it draws. */
    public static class Builder {
        private int textColor;
        private Typeface typeface;
        private int textSize;

        private Builder() {
            setDefaults();
        }

        /** White text in the default bold typeface, sized from the circle (-1 until set). */
        public Builder setDefaults() {
            textColor = Color.WHITE;
            typeface = Typeface.create("sans-serif-light", Typeface.BOLD);
            textSize = -1;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setTextSize(int size) {
            textSize = size;
            return this;
        }

        /**
         * Returns the same builder unchanged; the drawables are made by draw().
         */
        public Builder build() {
            return this;
        }

        /** A round avatar with the text on a circle of the given colour. */
        public AvatarDrawableBuilder draw(String text, int color) {
            return new AvatarDrawableBuilder(this, text, color);
        }
    }
}
