/*
 * Checks swipe-to-go-back on AboutActivity. The content sits inside a controller view that scrolls
 * with horizontal drags. A drag finishes the activity if it goes far enough or is fast enough;
 * otherwise the content slides back to scroll 0. Drags that start on a view given to
 * addIgnoredView, or that the interceptTouch hook refuses, must leave the content unmoved.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.baby.AppState;
import com.norvania.baby.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackActivityTest {

    /** A screen whose interceptTouch refuses every drag. */
    public static class RefusingActivity extends AboutActivity {
        @Override
        protected boolean interceptTouch(MotionEvent e, float dx, float dy, boolean reverse, int y) {
            // Refusing every event lets the test show that this hook alone can stop a drag.
            return false;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /** The SwipeController the content is wrapped in. */
    private static View controller(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Drags from (x, y) by dx in steps of 10 px, one every stepMs, then lifts 300 ms later, and
     * lets the slide run.
     */
    private static void drag(Activity activity, float x, float y, float dx, long stepMs) {
        View decor = activity.getWindow().getDecorView();
        // Every event shares the down time t, so they form one gesture, while time moves forward
        // with each step.
        long t = SystemClock.uptimeMillis();
        long time = t;
        decor.dispatchTouchEvent(MotionEvent.obtain(t, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves come in 10 px steps up to dx. If dx is not a multiple of 10, the moves stop short
        // and only the up event reaches x + dx.
        for (float moved = 10; moved <= dx; moved += 10) {
            time += stepMs;
            decor.dispatchTouchEvent(MotionEvent.obtain(t, time, MotionEvent.ACTION_MOVE, x + moved, y, 0));
        }
        // A fast drag (step under 5 ms) lifts 1 ms after its last move, and a slow one lifts 300
        // ms later. For 60 px, that is 6 moves of 2 ms plus 1 ms, or 13 ms in all, against 6 × 20
        // + 300 = 420 ms.
        time += stepMs < 5 ? 1 : 300;
        decor.dispatchTouchEvent(MotionEvent.obtain(t, time, MotionEvent.ACTION_UP, x + dx, y, 0));
        // 500 ms gives the slide out or back time to finish before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dragRightPastAThirdFinishesTheScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int width = controller(activity).getWidth();
        // A positive width shows that setup has laid the controller out, so half of it is a real
        // distance.
        assertTrue(width > 0);
        // Half the width is past a third of it, so even a slow drag finishes the screen.
        drag(activity, 10, 300, width / 2, 20);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortSlowDragSlidesBackAndAFastOneFinishes() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // 60 px dragged slowly is short of a third, so the content slides back to scroll 0.
        drag(activity, 10, 300, 60, 20);
        assertFalse(activity.isFinishing());
        assertEquals(0, controller(activity).getScrollX());
        // The same 60 px dragged fast finishes the screen anyway.
        drag(activity, 10, 300, 60, 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragOnAnIgnoredViewOrRefusedByInterceptTouchDoesNotMove() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View version = activity.findViewById(R.id.tv_version);
        // Drags that start on this view are to be ignored.
        activity.addIgnoredView(version);
        int[] at = new int[2];
        version.getLocationInWindow(at);
        View controller = controller(activity);
        // The drag starts 2 px inside the version text at its vertical middle, in window
        // coordinates as the decor view's touch events use, and covers half the width that would
        // otherwise finish the screen.
        drag(activity, at[0] + 2, at[1] + version.getHeight() / 2, controller.getWidth() / 2, 20);
        assertFalse(activity.isFinishing());
        assertEquals(0, controller.getScrollX());

        Activity refusing = Robolectric.buildActivity(RefusingActivity.class).setup().get();
        // The same half-width drag as in the first test is refused here only by interceptTouch.
        drag(refusing, 10, 300, controller(refusing).getWidth() / 2, 20);
        assertFalse(refusing.isFinishing());
        assertEquals(0, controller(refusing).getScrollX());
    }
}
