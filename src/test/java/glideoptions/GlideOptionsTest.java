package glideoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornerel.jo.application_controller.YourAppGlideModule;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The typed Glide options, request manager and builder, and the app's Glide module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideOptionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void chainedOptionsKeepTheirTypeAndEverySetting() {
        GlideRequestOptions options = new GlideRequestOptions()
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_delete)
                .override(40, 30)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .optionalCenterCrop();

        assertEquals(android.R.drawable.ic_menu_gallery, options.getPlaceholderId());
        assertEquals(android.R.drawable.ic_delete, options.getErrorId());
        assertEquals(40, options.getOverrideWidth());
        assertEquals(30, options.getOverrideHeight());
        assertEquals(Priority.HIGH, options.getPriority());
        assertFalse(options.isMemoryCacheable());
        assertEquals(DiskCacheStrategy.NONE, options.getDiskCacheStrategy());
        assertTrue(options.isTransformationSet());
    }

    @Test
    public void autoClonedOptionsChangeACopyAndLockedOnesRefuseChanges() {
        GlideRequestOptions shared = new GlideRequestOptions().override(10, 10).autoClone();
        GlideRequestOptions changed = shared.override(20, 20);
        assertNotSame(shared, changed);
        assertEquals(10, shared.getOverrideWidth());
        assertEquals(20, changed.getOverrideWidth());

        GlideRequestOptions locked = new GlideRequestOptions().lock();
        try {
            locked.override(5, 5);
            throw new AssertionError("a locked options object was changed");
        } catch (IllegalStateException expected) {
            // locked options are only read
        }
    }

    @Test
    public void theManagersDefaultsReachEveryBuilderItHandsOut() {
        Lifecycle lifecycle = new Lifecycle() {
            @Override public void addListener(LifecycleListener listener) { listener.onStart(); }
            @Override public void removeListener(LifecycleListener listener) { }
        };
        GlideRequestManager manager =
                new GlideRequestManager(Glide.get(context), lifecycle, Collections::emptySet, context);

        manager.setDefaultRequestOptions(new RequestOptions().placeholder(android.R.drawable.ic_menu_gallery));
        GlideRequestBuilder<Drawable> drawable = manager.load("shelf.png");
        GlideRequestBuilder<Bitmap> bitmap = manager.asBitmap().override(64, 48);

        assertEquals(android.R.drawable.ic_menu_gallery, drawable.getPlaceholderId());
        assertEquals(android.R.drawable.ic_menu_gallery, bitmap.getPlaceholderId());
        assertEquals(64, bitmap.getOverrideWidth());
    }

    /** Loads a null model, which fails at once; Glide logs that as a warning. */
    private void loadNothing() {
        ShadowLog.clear();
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
        Glide.tearDown();

        GlideBuilder builder = new GlideBuilder();
        new YourAppGlideModule().applyOptions(context, builder);
        Glide.init(context, builder);
        loadNothing();
        assertFalse(loadFailureLogged());
    }
}
