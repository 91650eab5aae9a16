/*
 * Holds up to nine optional animated parts of a layer transform and turns them into the library's
 * TransformKeyframeAnimation. The parts are fixed at construction and exposed through getters.
 * createAnimation rewraps each part from this package as the matching library value, passes
 * position through unchanged and keeps null parts null. As a ContentModel it adds no drawable
 * content, so it is used for its animation only.
 */
package animatable;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform implements ContentModel {
    /**
     * Anchor point keyframes, rewrapped as an AnimatablePathValue when the animation is built.
     */
    @Nullable
    private final PointKeyframeList anchorPoint;
    /**
     * Already the library's point value type, so it is the only part handed to the animation
     * without rewrapping. Any AnimatableValue of points fits here, SplitDimensionPathAnimatable
     * included.
     */
    @Nullable
    private final AnimatableValue<PointF, PointF> position;
    @Nullable
    private final ScaleKeyframeAnimatable scale;
    @Nullable
    private final FloatKeyframeAnimatable rotation;
    /**
     * Opacity keyframes hold Integer values and become an AnimatableIntegerValue, while
     * startOpacity and endOpacity hold floats.
     */
    @Nullable
    private final ColorKeyframeAnimatable opacity;
    @Nullable
    private final FloatKeyframeAnimatable skew;
    @Nullable
    private final FloatKeyframeAnimatable skewAngle;
    @Nullable
    private final FloatKeyframeAnimatable startOpacity;
    @Nullable
    private final FloatKeyframeAnimatable endOpacity;

    /**
     * An empty transform: all nine parts are null, so createAnimation passes null for each of
     * them.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Nullable
    @Override
    public Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
        // A transform yields no content of its own, and the arguments are ignored.
        return null;
    }

    /**
     * position goes in as stored, and the other eight parts are rebuilt from their keyframe lists.
     * For example, a non-null rotation becomes an AnimatableFloatValue through floatValue, and a
     * null one stays null.
     */
    public TransformKeyframeAnimation createAnimation() {
        // Every call returns a new animation built from this transform. The library's animation
        // reads its own transform type, so the parts are handed to it as the library's values.
        return new TransformKeyframeAnimation(new com.airbnb.lottie.model.animatable.AnimatableTransform(
                anchorPoint == null ? null : new AnimatablePathValue(anchorPoint.getKeyframes()),
                position,
                scale == null ? null : new AnimatableScaleValue(scale.getKeyframes()),
                floatValue(rotation),
                opacity == null ? null : new AnimatableIntegerValue(opacity.getKeyframes()),
                floatValue(skew), floatValue(skewAngle), floatValue(startOpacity), floatValue(endOpacity)));
    }

    /**
     * Shared null-safe conversion for the five float parts: rotation, skew, skewAngle,
     * startOpacity and endOpacity.
     */
    @Nullable
    private static AnimatableFloatValue floatValue(@Nullable FloatKeyframeAnimatable value) {
        return value == null ? null : new AnimatableFloatValue(value.getKeyframes());
    }

    /**
     * The getters return the stored parts as given, without conversion, and any of them may be
     * null.
     */
    @Nullable
    public PointKeyframeList getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public FloatKeyframeAnimatable getSkewAngle() {
        return skewAngle;
    }

    @Nullable
    public ColorKeyframeAnimatable getOpacity() {
        return opacity;
    }

    @Nullable
    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public FloatKeyframeAnimatable getRotation() {
        return rotation;
    }

    @Nullable
    public ScaleKeyframeAnimatable getScale() {
        return scale;
    }

    @Nullable
    public FloatKeyframeAnimatable getStartOpacity() {
        return startOpacity;
    }

    @Nullable public FloatKeyframeAnimatable getEndOpacity() {
      return endOpacity;
    }

    @Nullable
    public FloatKeyframeAnimatable getSkew() {
        return skew;
    }

    /**
     * Keeps each argument reference as passed, with no null checks. The argument order matches the
     * order createAnimation uses for the library transform.
     */
    public AnimatableTransform(
        @Nullable PointKeyframeList anchorPoint,
        @Nullable AnimatableValue<PointF, PointF> position,
        @Nullable ScaleKeyframeAnimatable scale,
        @Nullable FloatKeyframeAnimatable rotation,
        @Nullable ColorKeyframeAnimatable opacity,
        @Nullable FloatKeyframeAnimatable skew,
        @Nullable FloatKeyframeAnimatable skewAngle,
        @Nullable FloatKeyframeAnimatable startOpacity,
        @Nullable FloatKeyframeAnimatable endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
