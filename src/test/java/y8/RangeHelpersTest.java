package y8;

import static org.junit.Assert.assertEquals;

import kotlin.ranges.IntProgression;

import org.junit.Test;

/** The range helpers clamp values and build ranges as Kotlin's range functions do. */
public class RangeHelpersTest {

    @Test
    public void valuesAreClampedToTheirBounds() {
        assertEquals(5, e_2.c(3, 5));
        assertEquals(2.5f, e_2.e(7f, 2.5f), 0f);
        assertEquals(10L, e_2.g(10L, 12L));
        assertEquals(9, e_2.h(42, 0, 9));
        assertEquals(0, e_2.h(-3, 0, 9));
    }

    @Test
    public void rangesCountUpDownAndInSteps() {
        assertEquals(0, e_2.k(0, 4).getFirst());
        assertEquals(3, e_2.k(0, 4).getLast());
        IntProgression down = e_2.j(e_2.i(10, 1), 3);
        assertEquals(10, down.getFirst());
        assertEquals(1, down.getLast());
        assertEquals(-3, down.getStep());
    }
}
