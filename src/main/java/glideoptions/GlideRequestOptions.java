package glideoptions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b0.g_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass of RequestOptions whose overrides only narrow the return type, so chained calls stay
 * typed as GlideRequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions {

    /**
     * Each override delegates unchanged and casts the result; the cast holds only while the
     * superclass returns this same object or a copy of this class.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions V(@NonNull Priority priority) {
        return (GlideRequestOptions) super.V(priority);
    }

    /**
     * Typed option setter; the value's type must match the option's type parameter.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions Z(@NonNull b0.c_2<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.Z(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a0(@NonNull b0.b_2 key) {
        return (GlideRequestOptions) super.a0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier is annotated to the range 0.0 to 1.0.
        return (GlideRequestOptions) super.b0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions c0(boolean isCacheable) {
        return (GlideRequestOptions) super.c0(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d0(@NonNull g_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.d0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions h0(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestOptions) super.h0(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * Merges another options object into this one; the result is still cast to this class.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    /**
     * Unlike most methods here this one carries no CheckResult, so its return value may be
     * ignored.
     */
    @Override
    @NonNull
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * The clone must be of this class, or the cast throws ClassCastException.
     */
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions e(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions f(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions h(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    /**
     * The i and T resource setters match the two drawables the country adapter passes.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions i(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions j(@Nullable Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.j(placeholderDrawable);
    }

    @NonNull
    @Override
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    /**
     * Width and height are forwarded unchanged; no range is checked here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions S(int width, int height) {
        return (GlideRequestOptions) super.S(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions T(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.T(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions U(@Nullable Drawable errorDrawable) {
        return (GlideRequestOptions) super.U(errorDrawable);
    }
}
