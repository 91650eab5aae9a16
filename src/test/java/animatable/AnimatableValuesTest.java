/*
 * Unit tests, run under Robolectric with a plain Application, that build each kind of animatable
 * value from keyframes and check the animation it creates: its class, its value at a given
 * progress, and whether the value counts as static. Keyframes are either still ones from still(),
 * which hold one value, or moving ones tied to composition(), whose frame range matches theirs so
 * that progress maps linearly onto their frames. The tests share no state.
 */
package animatable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The animatable values turn their keyframes into animations of the matching kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimatableValuesTest {

    /** A composition of frames 0 to 10 at 10 frames a second. */
    private static LottieComposition composition() {
        LottieComposition composition = new LottieComposition();
        // Only the bounds and the frame range carry values here; the empty collections leave the
        // composition with no layers or assets, which the keyframes below do not need.
        composition.init(new Rect(0, 0, 100, 100), 0f, 10f, 10f, Collections.emptyList(), new LongSparseArray<>(),
                Collections.emptyMap(), Collections.emptyMap(), new SparseArrayCompat<>(), Collections.emptyMap(),
                Collections.emptyList());
        return composition;
    }

    /**
     * A keyframe built from one value has no composition, interpolator or end value, so it holds
     * that value at any progress; the tests below expect an animatable made of one such keyframe
     * to be static.
     */
    private static <T> List<Keyframe<T>> still(T value) {
        return Collections.singletonList(new Keyframe<>(value));
    }

    @Test
    public void floatsMoveLinearlyBetweenTheirKeyframes() {
        // The keyframe runs from 0 to 100 over frames 0 to 10 with a linear interpolator, so
        // progress 0.25 gives 0 + 0.25 × 100 = 25.
        FloatKeyframeAnimatable opacity = new FloatKeyframeAnimatable(Collections.singletonList(
                new Keyframe<>(composition(), 0f, 100f, new LinearInterpolator(), 0f, 10f)));
        BaseKeyframeAnimation<Float, Float> animation = opacity.createAnimation();

        animation.setProgress(0.25f);
        assertEquals(25f, animation.getValue(), 0.01f);
        assertFalse(opacity.isStatic());
        // An animatable built with no keyframes is expected to be static and to animate to 0.
        assertTrue(new FloatKeyframeAnimatable().isStatic());
        assertEquals(0f, new FloatKeyframeAnimatable().createAnimation().getValue(), 0f);
    }

    @Test
    public void aStillPointUsesThePointAnimationAndAMovingOneThePath() {
        PointKeyframeList still = new PointKeyframeList(still(new PointF(3, 4)));
        PointKeyframeList moving = new PointKeyframeList(Collections.singletonList(
                new Keyframe<>(composition(), new PointF(0, 0), new PointF(10, 0), new LinearInterpolator(), 0f, 10f)));

        // The still point is expected to get the plain point animation, while the keyframe that
        // moves from (0, 0) to (10, 0) is expected to be animated along a path.
        assertTrue(still.isStatic());
        assertTrue(still.createAnimation() instanceof PointKeyframeAnimation);
        assertFalse(moving.isStatic());
        assertTrue(moving.createAnimation() instanceof PathKeyframeAnimation);
    }

    @Test
    public void aSplitPositionJoinsItsTwoAxes() {
        // Each axis is its own float animatable; the created animation is expected to combine x =
        // 3 and y = 4 into one point.
        SplitDimensionPathAnimatable position = new SplitDimensionPathAnimatable(
                new FloatKeyframeAnimatable(still(3f)), new FloatKeyframeAnimatable(still(4f)));

        assertEquals(new PointF(3, 4), position.createAnimation().getValue());
        assertTrue(position.isStatic());
        // getKeyframes must throw UnsupportedOperationException; if it returns, the AssertionError
        // on the next line fails the test.
        try {
            position.getKeyframes();
            throw new AssertionError("a split position has no keyframes of its own");
        } catch (UnsupportedOperationException expected) {
            // each axis keeps its own keyframes
        }
    }

    @Test
    public void aTransformMovesScalesAndFadesAroundItsAnchor() {
        // The anchor is (1, 1), the position (10, 20), the scale 2 by 3 and the opacity 50; the
        // null arguments leave the remaining parts of the transform unset.
        AnimatableTransform transform = new AnimatableTransform(
                new PointKeyframeList(still(new PointF(1, 1))),
                new PositionKeyframeAnimatable(still(new PointF(10, 20))),
                new ScaleKeyframeAnimatable(still(new ScaleXY(2f, 3f))),
                null,
                new ColorKeyframeAnimatable(still(50)),
                null, null, null, null);
        TransformKeyframeAnimation animation = transform.createAnimation();

        // Two points mapped by the matrix, worked through: (1, 1) minus the anchor is (0, 0),
        // scaled stays (0, 0), plus the position gives (10, 20); (2, 2) minus the anchor is (1,
        // 1), scaled by 2 and 3 gives (2, 3), plus the position gives (12, 23).
        float[] points = {1, 1, 2, 2};
        Matrix matrix = animation.getMatrix();
        matrix.mapPoints(points);
        assertArrayEquals(new float[]{10, 20, 12, 23}, points, 0.001f);
        assertEquals(50, (int) animation.getOpacity().getValue());
        // A transform is expected to produce no drawable content of its own.
        assertNull(transform.toContent(null, null, null));
    }

    @Test
    public void eachKindOfValueAnimatesToItsOwnType() {
        DocumentData text = new DocumentData();
        text.text = "SALE";
        GradientColor gradient = new GradientColor(new float[]{0f, 1f}, new int[]{0xFFFF0000, 0xFF0000FF});
        // The shape starts at (0, 0); each curve's two control points equal its end point, so the
        // sides are straight, to (10, 0) and then to (0, 10), and the closed flag joins the last
        // point back to the start.
        ShapeData triangle = new ShapeData(new PointF(0, 0), true, Arrays.asList(
                new CubicCurveData(new PointF(0, 0), new PointF(10, 0), new PointF(10, 0)),
                new CubicCurveData(new PointF(10, 0), new PointF(0, 10), new PointF(0, 10))));

        // ShapeKeyframeAnimatable is given the gradient and PathKeyframeAnimatable the shape data;
        // each check reads the value back from a still keyframe.
        assertEquals(7, (int) new IntegerKeyframeAnimatable(still(7)).createAnimation().getValue());
        assertEquals("SALE", new DocumentDataKeyframeAnimatable(still(text)).createAnimation().getValue().text);
        assertArrayEquals(gradient.getColors(),
                new ShapeKeyframeAnimatable(still(gradient)).createAnimation().getValue().getColors());
        Path path = new PathKeyframeAnimatable(still(triangle)).createAnimation().getValue();
        // A non-empty path shows that the shape's points were turned into path segments.
        assertFalse(path.isEmpty());
    }
}
