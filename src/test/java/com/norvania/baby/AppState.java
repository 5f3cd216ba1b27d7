package com.norvania.baby;

import com.norvania.baby.provider.DbManager;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields between tests, while each test gets new files: a test calls
 * reset() first so that DbManager opens the new database.
 */
public final class AppState {

    public static void reset() throws Exception {
        Field instance = DbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
