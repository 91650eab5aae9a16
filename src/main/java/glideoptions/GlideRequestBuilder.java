/*
 * Narrows the return type of Glide's chainable RequestBuilder methods so a chain that starts with
 * a GlideRequestBuilder keeps that type to its end. Each override calls the superclass method and
 * casts the result back to GlideRequestBuilder, adding no behavior of its own. A cast holds only
 * while the superclass hands back this builder or a copy whose runtime class is still this one.
 * The constructor is visible only inside this package, so builders come from
 * GlideRequestManager.as.
 */
package glideoptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * The transcode class fixes the type that into and the request listeners receive, for example
     * Drawable for builders made by asDrawable.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Appends to any listeners already set, while listener below replaces them; a null listener is
     * accepted.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(
            @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder's options, and values explicitly set in the
     * argument win over those already set here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Returns a separate builder, so a configured request can serve as the base for several loads
     * without them changing each other; the cast relies on the copy keeping this class.
     */
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how a large source image is scaled down to the requested size while
        // decoding.
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // The overloads take either a drawable resource id or a Drawable object, which may be
        // null; both set what is shown when loading fails.
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * listener and addListener both take a request listener; they are distinct superclass methods
     * and both are kept so neither drops the narrowed type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(
            @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // The annotations allow either a drawable or a raw resource id, and the boxed Integer lets
        // null be passed.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Generic load source; this load takes any object while the others take string, bitmap and
     * drawable sources.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Java picks this overload only when the argument's static type matches none of the more
        // specific ones, for example a Uri or File value, or a value typed as Object.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional forms apply the transformation only to resource types that support it and
        // skip it otherwise, instead of failing.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Asks for a fixed size in pixels instead of the target view's size; override(200, 100)
        // requests a 200 by 100 result.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value to the option, so passing a String for an option of
        // Integer does not compile.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so a different key makes Glide load again instead
        // of reusing a cached result.
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The range annotation lets lint flag values outside 0 to 1; 0.5 with a 400 by 300 target
        // loads the image at 200 by 150.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        // The flag is passed on unchanged whatever its name suggests; in Glide, true means the
        // memory cache is skipped.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        // Passes the flag on unchanged; it only selects which thread pool runs the source loading.
        return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
}
