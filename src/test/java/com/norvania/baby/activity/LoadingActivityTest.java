/*
 * Checks the launch screen's first-run routing under Robolectric. A first launch must open
 * SelectSexActivity and fill the vaccine table. After the first-open flag is cleared, a second
 * launch must open MainActivity without adding any vaccines.
 */
package com.norvania.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvania.baby.AppState;
import com.norvania.baby.provider.DbManager;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each launch starts from the state AppState.reset sets up
        // rather than from what an earlier test saved.
        AppState.reset();
    }

    private Intent launch() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The started intent is read only after 2000 ms of main-looper time, so navigation posted
        // with a delay of up to that long has already happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void seedsVaccinesOnceAndOpensSetupThenMain() {
        Intent first = launch();
        assertEquals(SelectSexActivity.class.getName(), first.getComponent().getClassName());
        int seeded = DbManager.getInstance(null).findAll(Vaccine.class).size();
        assertTrue(seeded > 0);

        BabyPrefs.saveFirstOpen(org.robolectric.RuntimeEnvironment.getApplication(), false);
        Intent second = launch();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        // Equal counts show that the second launch seeded nothing more.
        assertEquals(seeded, DbManager.getInstance(null).findAll(Vaccine.class).size());
    }
}
