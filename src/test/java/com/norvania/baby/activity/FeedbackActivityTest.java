/*
 * Checks the feedback form. Blank text is refused with a toast, and the screen stays open. Real
 * text is trimmed and handed to a system chooser that wraps a plain-text send intent, after which
 * the screen finishes.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvania.baby.AppState;
import com.norvania.baby.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // Each test gets a freshly set-up activity after the database reset.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * Types the text and taps the send area, the same path a user takes.
     */
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(text);
        activity.findViewById(R.id.layoutFunction).performClick();
    }

    @Test
    public void blankTextIsRefusedWithAToast() {
        send("  ");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void textGoesToTheSendChooserAndTheScreenFinishes() {
        send(" 希望加上身高记录 ");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Leading and trailing spaces are gone from the sent text.
        assertEquals("希望加上身高记录", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }
}
