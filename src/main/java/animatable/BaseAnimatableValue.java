package animatable;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * Keyframes of one animatable property; subclasses turn them into the matching animation.
 */
abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    final List<Keyframe<V>> keyframes;

    /**
     * A property that holds one value for the whole animation.
     */
    BaseAnimatableValue(V value) {
        // Wraps the value in one keyframe, so isStatic reports the property as static when that
        // keyframe is.
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        // Kept as given, not copied; getKeyframes returns this same list.
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    /**
     * Static when there is nothing to animate: no keyframes, or one that holds a single value.
     */
    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
