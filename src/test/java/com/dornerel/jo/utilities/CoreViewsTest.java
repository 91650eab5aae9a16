package com.dornerel.jo.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dornerel.jo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

import app.concurrent.AsyncRunner;

/** The shared views and helpers the screens' layouts and adapters rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreViewsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** A double tap on an order button must not place two orders. */
    @Test
    public void debouncedButtonPassesOneClickPerSecond() {
        DebouncedMaterialButton button = new DebouncedMaterialButton(context);
        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(v -> clicks.incrementAndGet());

        button.performClick();
        button.performClick();
        assertEquals(1, clicks.get());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(DebouncedMaterialButton.DEBOUNCE_MS));
        button.performClick();
        assertEquals(2, clicks.get());
    }

    @Test
    public void maxWidthLayoutIsCappedOnlyWhenSet() {
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(context);
        int exactly1000 = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        int anyHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(exactly1000, anyHeight);
        assertEquals(1000, layout.getMeasuredWidth());

        layout.setMaxWidth(500);
        layout.measure(exactly1000, anyHeight);
        assertEquals(500, layout.getMeasuredWidth());
    }

    /**
     * The cart keeps each line's swipe state by id, so a recycled row shows the state of the line
     * it now holds, not of the one it held before.
     */
    @Test
    public void recycledSwipeRowShowsTheStateOfItsNewLine() {
        SwipeRevealManager manager = new SwipeRevealManager();
        SwipeRevealLayout row = swipeRow();

        manager.bind(row, "line-1");
        manager.openLayout("line-1");
        shadowOf(Looper.getMainLooper()).idle();
        manager.bind(row, "line-2");
        assertEquals(0, row.getChildAt(1).getLeft());

        manager.bind(row, "line-1");
        assertEquals(-200, row.getChildAt(1).getLeft());
        manager.closeLayout("line-1");
        manager.bind(row, "line-1");
        assertEquals(0, row.getChildAt(1).getLeft());
    }

    private SwipeRevealLayout swipeRow() {
        SwipeRevealLayout row = new SwipeRevealLayout(context);
        row.addView(new View(context), new FrameLayout.LayoutParams(200, 100));
        row.addView(new View(context), new FrameLayout.LayoutParams(1000, 100));
        FrameLayout parent = new FrameLayout(context);
        parent.addView(row);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 100);
        return row;
    }

    /** The order-success dots step one dot at a time while shown, wrapping after the last. */
    @Test
    public void dottedProgressStepsWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalDottedProgress dots = new HorizontalDottedProgress(activity);
        activity.setContentView(dots);
        assertEquals(0, dots.getActiveDot());

        idleFor(HorizontalDottedProgress.STEP_MS);
        assertEquals(1, dots.getActiveDot());
        idleFor(2 * HorizontalDottedProgress.STEP_MS);
        assertEquals(0, dots.getActiveDot());

        ((ViewGroup) dots.getParent()).removeView(dots);
        idleFor(HorizontalDottedProgress.STEP_MS);
        assertEquals(0, dots.getActiveDot());
    }

    /** A finger drawn across the coupon's cover reports how much of it is scratched away. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchingReportsTheClearedShare() {
        ScratchCard card = new ScratchCard(context);
        card.layout(0, 0, 200, 100);
        List<Float> progress = new ArrayList<>();
        card.setOnScratchListener((c, p) -> progress.add(p));
        FrameLayout parent = new FrameLayout(context);
        parent.addView(card);

        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        card.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 50, 0));
        card.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 50, 0));

        assertEquals(1, progress.size());
        assertTrue(String.valueOf(progress.get(0)), progress.get(0) > 0.2f && progress.get(0) < 1f);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Work handed over from the database thread runs on the main thread, after the caller. */
    @Test
    public void asyncRunnerRunsTheWorkOnTheMainThreadLater() throws Exception {
        List<Thread> ranOn = new ArrayList<>();
        Thread worker = new Thread(() -> new AsyncRunner().execute(() -> ranOn.add(Thread.currentThread())));
        worker.start();
        worker.join();
        assertTrue(ranOn.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get(0));
    }
}
