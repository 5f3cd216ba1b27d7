package com.norvania.baby.view.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's content and lets a rightward drag (leftward when reversed) slide it away. On
 * release past a third of the width, or after a fast fling, the content slides out and the
 * listener gets onScrollEnd(0, 2); otherwise it slides back and gets onScrollEnd(0, 0).
 */
public class SwipeController extends FrameLayout {

    /** onScrollEnd state once the content is back in place. */
    private static final int STATE_BACK = 0;
    /** onScrollEnd state once the content has slid out. */
    private static final int STATE_OUT = 2;
    private static final int SLIDE_DURATION = 300;
    private static final int FRAME_DELAY = 16;

    private final List<View> ignoredViews = new ArrayList<View>();
    private final Scroller scroller;
    private final Runnable slideStep = new DelayedActionRunnable(this);
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private final int touchSlop;
    /** Release speed, in px per second, that counts as a fling. */
    private final float flingVelocity;
    private final int shadowWidth;
    private final GradientDrawable shadow = new GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT, new int[] { 0x66000000, 0x00000000 });

    private TouchInterceptor interceptor;
    private ScrollListener listener;
    private SwipeEffect alphaEffect;
    private boolean reverseDrag;
    private boolean backgroundShadow;

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean blocked;
    private boolean slidingOut;

    public SwipeController(Context context) {
        super(context);
        scroller = new Scroller(context, new EaseOutQuintInterpolator(this));
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        flingVelocity = 1000 * density;
        shadowWidth = (int) (16 * density);
    }

    /**
     * A touch that starts on this view never starts a drag.
     */
    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    /**
     * Asked before a drag starts; a false answer leaves the touch to the content.
     */
    public void setInterceptTouchEventAdapter(TouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setSliceListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Fades the content as it slides.
     */
    public void setIsAlpha(boolean alpha) {
        alphaEffect = alpha ? new AlphaSwipeEffect() : null;
    }

    /**
     * Drags to the left instead of to the right.
     */
    public void setIsReverseDrag(boolean reverse) {
        reverseDrag = reverse;
    }

    /**
     * Draws a shadow along the content's trailing edge while it is moved.
     */
    public void setIsBackgroundShadow(boolean shadow) {
        backgroundShadow = shadow;
    }

    /**
     * The content view gets the click listener that calls onForeClick.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new ForeViewClickListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows a touch: decides whether it becomes a drag, moves the content while dragging and
     * starts the slide on release. Returns whether the touch is a drag.
     */
    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            blocked = !scroller.isFinished() || isOnIgnoredView(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && !blocked) {
                float dx = (ev.getX() - downX) * direction();
                float dy = ev.getY() - downY;
                if (dx > touchSlop && dx > Math.abs(dy)) {
                    // Passes the drag so far, the direction and the y where the touch began.
                    dragging = interceptor == null
                            || interceptor.onInterceptTouch(ev, dx, dy, reverseDrag, (int) downY);
                    blocked = !dragging;
                    downX += touchSlop * direction();
                } else if (Math.abs(dy) > touchSlop) {
                    blocked = true;
                }
            }
            if (dragging) {
                moveTo((int) ((ev.getX() - downX) * direction()));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity() * direction();
                boolean out = action == MotionEvent.ACTION_UP
                        && (offset() > getWidth() / 3 || (offset() > 0 && velocity > flingVelocity));
                slide(out);
            }
            dragging = false;
            break;
        default:
            break;
        }
        return dragging;
    }

    private boolean isOnIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (!view.isShown()) {
                continue;
            }
            view.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(view, rect);
            if (rect.contains((int) ev.getX() + getScrollX(), (int) ev.getY() + getScrollY())) {
                return true;
            }
        }
        return false;
    }

    private int direction() {
        return reverseDrag ? -1 : 1;
    }

    /** How far the content is moved in the drag direction. */
    private int offset() {
        return -getScrollX() * direction();
    }

    private void moveTo(int offset) {
        offset = Math.max(0, Math.min(offset, getWidth()));
        scrollTo(-offset * direction(), 0);
        if (listener != null) {
            listener.onScrolled(0, offset);
        }
    }

    /**
     * Slides the content out of the screen or back into place, one step per frame.
     */
    private void slide(boolean out) {
        slidingOut = out;
        int target = out ? -getWidth() * direction() : 0;
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SLIDE_DURATION);
        removeCallbacks(slideStep);
        postDelayed(slideStep, FRAME_DELAY);
    }

    /**
     * One step of the slide; the last step reports the end.
     */
    void runDelayedAction() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        moveTo(-scroller.getCurrX() * direction());
        if (!scroller.isFinished()) {
            postDelayed(slideStep, FRAME_DELAY);
        } else if (listener != null) {
            listener.onScrollEnd(0, slidingOut ? STATE_OUT : STATE_BACK);
        }
    }

    /**
     * A click on the content while it is moved sends it back into place.
     */
    void onForeClick() {
        if (!slidingOut && getScrollX() != 0) {
            slide(false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int offset = offset();
        if (offset == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (alphaEffect != null) {
            int count = canvas.getSaveCount();
            alphaEffect.transform(canvas, new RectF(0, 0, getWidth(), getHeight()), offset);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.dispatchDraw(canvas);
        }
        if (backgroundShadow) {
            if (reverseDrag) {
                shadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                shadow.setBounds(getWidth(), 0, getWidth() + shadowWidth, getHeight());
            } else {
                shadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                shadow.setBounds(-shadowWidth, 0, 0, getHeight());
            }
            shadow.draw(canvas);
        }
    }
}
