package com.dornerel.jo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.StringIds;

/**
 * A plain Application is enough here: only the resource table is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    /** The ids that StringIds holds as numbers resolve to the app's own strings in the resource table. */
    @Test
    public void pinnedStringIdReadsTheAppsString() {
        Context context = RuntimeEnvironment.getApplication();
        // The pinned number must equal the generated id. Adding or removing resources can shift it
        // and break this check.
        assertEquals(R.string.quaveria_sdk_loading, StringIds.quaveria_sdk_loading);
        assertEquals("Loading payment…", context.getString(StringIds.quaveria_sdk_loading));
    }
}
