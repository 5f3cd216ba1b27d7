/*
 * Checks that the about screen, once created, shows the version label followed by V1.0 in its
 * version view.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norvania.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheManifestVersionName() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The text is compared as a plain string, so any other spacing or punctuation fails.
        assertEquals("版本号：V1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }
}
