/*
 * Lets the user slide a row's top view sideways with ViewDragHelper to uncover the view behind it.
 * Touches go from onInterceptTouchEvent and onTouchEvent into the helper. Its DragCallback keeps
 * the main view between openLeft() and 0, records the position in mainLeft and, on release,
 * settles the view open or closed, while computeScroll drives the settle frame by frame.
 * openLayout and closeLayout go through moveTo, which either animates with the helper or jumps at
 * once. onLayout places the main view at mainLeft, so a jump made before layout lands on the next
 * pass. Every state change goes through setState, which notifies only when the state really
 * changes.
 */
package com.dornerel.jo.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row that the user swipes towards the start to reveal actions behind it. The first child is
 * the action view, laid out at the end edge; the second is the main view on top of it. Open, the
 * main view is shifted by the action view's width.
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * These values reach DragStateChangeListener; OPENING and CLOSING last while a settle runs,
     * and DRAGGING lasts while a finger moves the row.
     */
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    /** Told when a swipe or a settle moves, opens or closes the row; not on openLayout(false). */
    public interface SwipeListener {
        void onSlide(SwipeRevealLayout layout, float offset);

        void onOpened(SwipeRevealLayout layout);

        void onClosed(SwipeRevealLayout layout);
    }

    /** Told of every change of state, STATE_CLOSE to STATE_DRAGGING. */
    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    /**
     * Drives both finger drags and animated settles; only the main view is ever captured.
     */
    private final ViewDragHelper dragHelper;
    private int state = STATE_CLOSE;
    /**
     * The main view's left edge, either where it is or where a settle or a jump has put it: 0 when
     * closed, and openLeft() (negative) when open. onLayout lays the main view out here, so a new
     * layout pass keeps the row in place.
     */
    private int mainLeft;
    private boolean lockDrag;
    /**
     * Set when moveTo jumps before the row is laid out; every onLayout clears it.
     */
    private boolean positionPending;
    private SwipeListener swipeListener;
    private DragStateChangeListener dragStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    /** A locked row ignores swipes; openLayout and closeLayout still move it. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void openLayout(boolean animation) {
        moveTo(openLeft(), animation, STATE_OPENING, STATE_OPEN);
    }

    public void closeLayout(boolean animation) {
        moveTo(0, animation, STATE_CLOSING, STATE_CLOSE);
    }

    /**
     * True when a position was set without animation and no layout pass has placed the views
     * there yet.
     */
    public boolean needsLayout() {
        return positionPending;
    }

    /**
     * Stops a running swipe or settle and puts the main view where that settle was heading, so
     * the next openLayout or closeLayout starts clean.
     */
    public void resetState() {
        dragHelper.abort();
        View main = mainView();
        if (main != null) {
            // After abort, onViewPositionChanged has already set mainLeft to the settle's end, but
            // the view has not moved there yet, so it is shifted by the difference; with no settle
            // running the difference is 0.
            main.offsetLeftAndRight(mainLeft - main.getLeft());
        }
    }

    private View mainView() {
        // getChildAt returns null for a row with fewer than two children, and every caller checks
        // for that.
        return getChildAt(1);
    }

    private int openLeft() {
        View secondary = getChildAt(0);
        // The value is negative: an action view 120 px wide gives -120. With no action view the
        // open position is 0, so the row cannot open.
        return secondary == null ? 0 : -secondary.getMeasuredWidth();
    }

    private void moveTo(int left, boolean animation, int movingState, int finalState) {
        View main = mainView();
        // smoothSlideViewTo needs a laid-out row; before layout the jump branch is taken.
        if (animation && main != null && ViewCompat.isLaidOut(this)) {
            // Returns false when the view is already at left, so the state goes straight to the
            // final one; otherwise computeScroll carries the settle on each frame.
            if (dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                setState(movingState);
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                setState(finalState);
            }
        } else {
            // Stops any drag or settle so it cannot move the view away from the jump target.
            dragHelper.abort();
            mainLeft = left;
            if (main != null && ViewCompat.isLaidOut(this)) {
                main.offsetLeftAndRight(left - main.getLeft());
            } else {
                // A view that is not laid out cannot be offset; onLayout will place it at
                // mainLeft.
                positionPending = true;
            }
            // A jump tells only the drag-state listener; SwipeListener hears nothing.
            setState(finalState);
        }
    }

    private void setState(int newState) {
        // A repeated state is dropped, so a listener hears each state once per change.
        if (state != newState) {
            state = newState;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(newState);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The row takes the width of its widest child and the height of its tallest, then
        // resolveSize fits these to the parent's constraints.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View secondary = getChildAt(0);
        View main = mainView();
        int width = r - l;
        if (secondary != null) {
            // The action view is pinned to the end edge: in a row 400 wide, an action view 120
            // wide spans 280 to 400.
            secondary.layout(width - secondary.getMeasuredWidth(), 0, width, secondary.getMeasuredHeight());
        }
        if (main != null) {
            // An open row follows the action view's current width.
            if (state == STATE_OPEN) {
                mainLeft = openLeft();
            }
            // The main view keeps its measured size and is only shifted: a main view 400 wide with
            // mainLeft -120 spans -120 to 280, which uncovers the action view.
            main.layout(mainLeft, 0, mainLeft + main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        positionPending = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A locked row never intercepts, so its children keep the touches.
        return !lockDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            // A locked row handles touches as a plain ViewGroup would, and the drag helper gets
            // nothing.
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here, so the helper sees the
        // whole drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling steps the settle one frame and returns true until the settle ends; the
        // helper then reports STATE_IDLE.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the main view moves; the action view underneath stays fixed.
            return !lockDrag && child == mainView();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // The list behind must not take over a horizontal swipe.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A positive distance, e.g. 120 for a 120 px action view, and 0 when there is no
            // action view.
            return -openLeft();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // With openLeft at -120, a drag to -150 stops at -120 and a drag to 30 stops at 0.
            return Math.max(openLeft(), Math.min(left, 0));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mainLeft = left;
            if (swipeListener != null && openLeft() != 0) {
                // The offset runs from 0 when closed to 1 when open: a left of -60 out of -120
                // gives 0.5. The openLeft check avoids dividing by zero.
                swipeListener.onSlide(SwipeRevealLayout.this, left / (float) openLeft());
            }
        }

        /**
         * A fling decides by its direction; a slow release opens when more than half of the
         * action view shows.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float minFling = dragHelper.getMinVelocity();
            // For example, with a minimum velocity of 100 and openLeft at -120: xvel -300 opens;
            // xvel 50 at left -70 opens because -70 < -60; xvel 300 closes whatever the position.
            boolean open = xvel < -minFling || (xvel <= minFling && releasedChild.getLeft() < openLeft() / 2);
            // The moving state is set before the settle, so listeners see OPENING or CLOSING
            // first; ViewDragHelper accepts settleCapturedViewAt only inside onViewReleased.
            setState(open ? STATE_OPENING : STATE_CLOSING);
            dragHelper.settleCapturedViewAt(open ? openLeft() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            View main = mainView();
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setState(STATE_DRAGGING);
            } else if (dragState == ViewDragHelper.STATE_IDLE && main != null) {
                // mainLeft, not the view's left: an aborted settle reports its end position
                // before the view is moved there.
                boolean open = mainLeft != 0;
                // onOpened and onClosed fire only when the final state actually changes, so a row
                // that settles back where it already was is not announced again.
                int before = state;
                setState(open ? STATE_OPEN : STATE_CLOSE);
                if (swipeListener != null && before != state) {
                    if (open) {
                        swipeListener.onOpened(SwipeRevealLayout.this);
                    } else {
                        swipeListener.onClosed(SwipeRevealLayout.this);
                    }
                }
            }
        }
    }
}
