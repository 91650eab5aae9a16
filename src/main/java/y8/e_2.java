package y8;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Each static method passes its arguments unchanged to Kotlin's range function that it stands for
 * (coerceAtLeast, coerceAtMost, coerceIn, downTo, step, until) and returns its result.
 */
public final class e_2 {
    public static float b(float f, float f1) {
        return RangesKt.coerceAtLeast(f, f1);
    }

    public static int c(int i, int i1) {
        return RangesKt.coerceAtLeast(i, i1);
    }

    public static long d(long l, long l1) {
        return RangesKt.coerceAtLeast(l, l1);
    }

    public static float e(float f, float f1) {
        return RangesKt.coerceAtMost(f, f1);
    }

    public static int f(int i, int i1) {
        return RangesKt.coerceAtMost(i, i1);
    }

    public static long g(long l, long l1) {
        return RangesKt.coerceAtMost(l, l1);
    }

    public static int h(int i, int i1, int i2) {
        return RangesKt.coerceIn(i, i1, i2);
    }

    @NotNull
    public static IntProgression i(int i, int i1) {
        return RangesKt.downTo(i, i1);
    }

    @NotNull
    public static IntProgression j(@NotNull IntProgression b_, int i) {
        return RangesKt.step(b_, i);
    }

    @NotNull
    public static IntRange k(int i, int i1) {
        return RangesKt.until(i, i1);
    }
}
