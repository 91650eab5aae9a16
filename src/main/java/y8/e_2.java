package y8;

import org.jetbrains.annotations.NotNull;

/**
 * Each static method passes its arguments unchanged to the method of the same name in g_2 and
 * returns its result.
 */
public final class e_2 extends g_2 {
    public static float b(float f, float f1) {
        return g_2.b(f, f1);
    }

    public static int c(int i, int i1) {
        return g_2.c(i, i1);
    }

    public static long d(long l, long l1) {
        return g_2.d(l, l1);
    }

    public static float e(float f, float f1) {
        return g_2.e(f, f1);
    }

    public static int f(int i, int i1) {
        return g_2.f(i, i1);
    }

    public static long g(long l, long l1) {
        return g_2.g(l, l1);
    }

    public static int h(int i, int i1, int i2) {
        return g_2.h(i, i1, i2);
    }

    @NotNull
    public static b_2 i(int i, int i1) {
        return g_2.i(i, i1);
    }

    @NotNull
    public static b_2 j(@NotNull b_2 b_, int i) {
        return g_2.j(b_, i);
    }

    @NotNull
    public static d_2 k(int i, int i1) {
        return g_2.k(i, i1);
    }
}
