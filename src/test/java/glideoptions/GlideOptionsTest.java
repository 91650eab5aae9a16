/*
 * Compares Glide's log with and without YourAppGlideModule's options. Each run inits Glide from a
 * builder, loads a null model and looks for a "Load failed" entry under the Glide tag. A plain
 * builder logs that entry, and the module's options keep it out.
 */
package glideoptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornerel.jo.application_controller.YourAppGlideModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The app's Glide module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideOptionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDownGlide() {
        // Glide is a process-wide singleton, so tearing it down keeps one init from reaching the
        // next test.
        Glide.tearDown();
    }

    /** Loads a null model, which fails at once; Glide logs that as a warning. */
    private void loadNothing() {
        // Clearing first limits the check to this load's lines.
        ShadowLog.clear();
        // The cast picks the load(Object) overload.
        Glide.with(context).load((Object) null).into(new CustomTarget<Drawable>(8, 8) {
            @Override public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) { }
            @Override public void onLoadCleared(Drawable placeholder) { }
        });
    }

    private static boolean loadFailureLogged() {
        return ShadowLog.getLogsForTag("Glide").stream().anyMatch(log -> log.msg.startsWith("Load failed"));
    }

    @Test
    public void theAppModuleKeepsGlideToErrorsInTheLog() {
        Glide.init(context, new GlideBuilder());
        loadNothing();
        assertTrue("warnings show by default", loadFailureLogged());
        // Required before Glide can be initialised again with the module's builder.
        Glide.tearDown();

        GlideBuilder builder = new GlideBuilder();
        // The module edits the builder before init, so the second Glide runs with its options.
        new YourAppGlideModule().applyOptions(context, builder);
        Glide.init(context, builder);
        loadNothing();
        assertFalse(loadFailureLogged());
    }
}
