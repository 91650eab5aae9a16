package glideoptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;

import p0.e_2;

/**
 * RequestManager that hands out GlideRequestBuilder instances and keeps its default options as
 * GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull e_2 lifecycle,
                               @NonNull p0.h_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceClass) {
        // Builds directly rather than casting super, so every builder from this manager is of the
        // narrowed class; a and b are the inherited fields passed as glide and context.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Bitmap> j() {
        // j, k and the load methods below rely on the superclass creating builders through i
        // above; otherwise these casts would fail.
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> p(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.p(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> q(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.q(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> r(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.r(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> s(@Nullable String string) {
        // The country adapter's image load comes through here with the item's URL string.
        return (GlideRequestBuilder<Drawable>) super.s(string);
    }

    // Options that are not GlideRequestOptions are wrapped into them before being stored.
    @Override
    protected void x(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Already the right class, so it is stored as is without copying.
        if (options instanceof GlideRequestOptions){
            super.x(options);
        }else {
            // Copies the given options onto a new GlideRequestOptions so later casts of stored
            // options succeed.
            super.x(new GlideRequestOptions().a(options));
        }
    }
}
