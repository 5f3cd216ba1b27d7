/*
 * Swipeable row. onInterceptTouchEvent watches touches until a sideways move passes the slop, and
 * onTouchEvent then moves the surface by each finger step through moveTo. On release, slideTo
 * animates the surface open or closed, with moveTo running on every frame. Listeners are told in
 * this order: start open or close, updates, hand release, and finally open or close. The offset
 * field is shared by dragging, animation and layout, so a relayout keeps the row where it was.
 */
package com.norvania.baby.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.norvania.baby.StyleableIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滑动删除的行：最后一个子View是表面，第一个子View是底部（删除按钮）。
 * Dragging the surface sideways slides it off the bottom view, which is uncovered from the
 * drag_edge side; lay_down leaves the bottom view in place, pull_out moves it with the surface.
 * A release past half the bottom view's width opens the row, anything less closes it. A tap that
 * no child takes goes on to the nearest clickable view, this one or a parent.
 */
public class SwipeLayout extends FrameLayout {

    /** drag_edge values. */
    private static final int DRAG_EDGE_LEFT = 0;
    /**
     * This is the default. The open offset is negative, so the surface moves left and uncovers the
     * bottom view on the right.
     */
    private static final int DRAG_EDGE_RIGHT = 1;

    /** show_mode values. */
    private static final int SHOW_MODE_LAY_DOWN = 0;
    private static final int SHOW_MODE_PULL_OUT = 1;

    /**
     * Read once from XML in the constructor and never changed afterwards.
     */
    private final int dragEdge;
    private final int showMode;
    private final int touchSlop;
    /**
     * Every callback loop walks this list in the order listeners were added.
     */
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();

    /** How far the surface stands from its closed place; 0 when closed. */
    private int offset;
    /** 1 after onStartOpen, -1 after onStartClose, 0 once the row came to rest. */
    private int startedTo;

    private float downX;
    private float downY;
    /**
     * The x of the last applied move. Each move adds only the step taken since then.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Obtained lazily on the first event the row sees.
     */
    private VelocityTracker velocityTracker;
    /**
     * The slide now running, or null. stopSliding cancels it.
     */
    private ValueAnimator animator;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SwipeLayout);
        // Without attributes, the row drags from the right edge and uses lay_down.
        dragEdge = a.getInt(StyleableIds.SwipeLayout_drag_edge, DRAG_EDGE_RIGHT);
        showMode = a.getInt(StyleableIds.SwipeLayout_show_mode, SHOW_MODE_LAY_DOWN);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    private View getSurfaceView() {
        // With only one child, the surface and the bottom view are the same view, which is why the
        // layout, drag and visibility paths check for more than one child.
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    /** The surface's offset when the row is fully open. */
    private int getOpenOffset() {
        int width = getBottomView().getWidth();
        // For example, a bottom view 120 px wide gives an open offset of 120 for the left edge and
        // -120 for the right edge.
        return dragEdge == DRAG_EDGE_LEFT ? width : -width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            // super.onLayout puts the children back at their resting places, so the surface is
            // shifted again by the stored offset.
            getSurfaceView().offsetLeftAndRight(offset);
            placeBottomView();
        }
    }

    /** Lays the bottom view at its edge (lay_down) or next to the surface (pull_out). */
    private void placeBottomView() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        int width = bottom.getWidth();
        int left;
        if (showMode == SHOW_MODE_PULL_OUT) {
            // For example, with the right edge, a 400 px surface at offset -120 has its right side
            // at 280, so a 120 px bottom view is placed at 280 to 400.
            left = dragEdge == DRAG_EDGE_LEFT ? surface.getLeft() - width : surface.getRight();
        } else {
            // In lay_down mode the bottom view stays against the padding edge, and the surface
            // slides away from over it.
            left = dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft()
                    : getWidth() - getPaddingRight() - width;
        }
        // Only the horizontal position changes; the top and bottom stay as laid out.
        bottom.layout(left, bottom.getTop(), left + width, bottom.getBottom());
        // A covered bottom view takes no touches.
        bottom.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
    }

    /** Moves the surface to the given offset, kept between closed and open. */
    private void moveTo(int newOffset) {
        int open = getOpenOffset();
        // For example, with an open offset of -120, -150 becomes -120 and 30 becomes 0.
        newOffset = Math.max(Math.min(newOffset, Math.max(0, open)), Math.min(0, open));
        View surface = getSurfaceView();
        // The surface already sits at the old offset, so only the difference is applied.
        surface.offsetLeftAndRight(newOffset - offset);
        offset = newOffset;
        placeBottomView();
        invalidate();
        for (SwipeListener listener : listeners) {
            // Listeners get the surface's left and top positions, not the offset.
            listener.onUpdate(this, surface.getLeft(), surface.getTop());
        }
    }

    private void startTo(boolean open) {
        int to = open ? 1 : -1;
        // Repeated starts in the same direction send no further events until settle resets
        // startedTo.
        if (startedTo != to) {
            startedTo = to;
            for (SwipeListener listener : listeners) {
                if (open) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
        }
    }

    private void settle(boolean open) {
        // Clearing this lets the next start event fire again, even in the same direction.
        startedTo = 0;
        for (SwipeListener listener : listeners) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    /** Slides the surface to open or closed and then reports it. */
    private void slideTo(final boolean open) {
        // Cancelling the old slide leaves its cancelled flag set, so it never reports settle after
        // the new slide has started.
        stopSliding();
        startTo(open);
        // The slide starts from wherever the surface is now and always takes 200 ms, however far
        // it has to go.
        animator = ValueAnimator.ofInt(offset, open ? getOpenOffset() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through moveTo, so the value is clamped and listeners get
                // onUpdate.
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each slide keeps its own flag, so cancelling one slide does not affect the next.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    settle(open);
                }
            }
        });
        animator.start();
    }

    private void stopSliding() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** A row that gets hidden comes back closed. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A hidden row jumps closed without animation, but listeners still get start close, update
        // and close events.
        if (visibility != VISIBLE && offset != 0 && getChildCount() > 1) {
            stopSliding();
            startTo(false);
            moveTo(0);
            settle(false);
        }
    }

    /** Starts a drag once the finger went sideways further than the touch slop. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // The total sideways distance from the down point must pass the slop and also be larger
        // than the vertical distance. A vertical move does not rule out a drag later in the same
        // gesture.
        if (getChildCount() > 1 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                // Stops a scrolling parent from taking the gesture while the row is being dragged.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            stopSliding();
            // Start events fire only from rest, open or closed. A drag that interrupts a slide
            // halfway fires none here.
            if (offset == 0) {
                startTo(true);
            } else if (offset == getOpenOffset()) {
                startTo(false);
            }
        }
        return dragging;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev);
                }
                break;
            default:
                break;
        }
        // Returning true once dragging takes the rest of the gesture away from the child, so later
        // events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // When no child took the down event, the drag starts here instead of in
                // onInterceptTouchEvent.
                if (dragging || startDrag(ev)) {
                    moveTo(offset + (int) (ev.getX() - lastX));
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                } else {
                    // An up event with no drag counts as a tap.
                    passTap();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still slides to open or closed, using the same rule as a
                // release.
                if (dragging) {
                    release();
                }
                break;
            default:
                break;
        }
        // Always true, so the row keeps getting the gesture after the down event.
        return true;
    }

    private void release() {
        dragging = false;
        // Velocities are in px per second and are only reported to listeners; the open or closed
        // choice depends on distance alone.
        velocityTracker.computeCurrentVelocity(1000);
        float xvel = velocityTracker.getXVelocity();
        float yvel = velocityTracker.getYVelocity();
        for (SwipeListener listener : listeners) {
            listener.onHandRelease(this, xvel, yvel);
        }
        // For example, with a 120 px bottom view, an offset of -61 opens the row, while -60 does
        // not pass 60 and closes it.
        slideTo(Math.abs(offset) > getBottomView().getWidth() / 2);
    }

    /** Gives a tap to the nearest clickable view from here up. */
    private void passTap() {
        // The search starts with this row, so a clickable SwipeLayout takes its own taps.
        View view = this;
        while (view != null) {
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            ViewParent parent = view.getParent();
            // The walk stops at the first parent that is not a View, such as the root of the
            // window.
            view = parent instanceof View ? (View) parent : null;
        }
    }
}
