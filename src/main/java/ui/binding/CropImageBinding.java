/*
 * View binding for the cropper library's crop_image_activity layout, whose root is itself a
 * CropImageView, so rootView and cropImageView hold the same view. inflate builds the layout and
 * hands it to bind, which checks and casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.R;

public final class CropImageBinding implements ViewBinding {
    @NonNull
    private final CropImageView rootView;

    @NonNull
    public final CropImageView cropImageView;

    private CropImageBinding(@NonNull CropImageView rootView, @NonNull CropImageView cropImageView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
    }

    @Override
    @NonNull
    public CropImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so parent only supplies layout parameters,
        // and the view is then added by hand when asked; passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropImageBinding bind(@NonNull View rootView) {
        
        // Explicit check so a null view fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root view is the crop view itself
        CropImageView cropImageView = (CropImageView) rootView;

        // Both fields get the same view; a root that is not a CropImageView has already thrown
        // ClassCastException at the cast above.
        return new CropImageBinding((CropImageView) rootView, cropImageView);
    }

}
