/*
 * Collects typed references to the views of an address add-or-edit form, each set once by the
 * protected constructor that a concrete subclass calls. Most fields come in pairs: a
 * TextInputEditText holding the value and the TextInputLayout around it, where hints and error
 * messages attach. The mobile number is a nested ContactFormBinding for an included layout, so its
 * views are reached through mobileFieldBinding rather than held here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_add_edit_address.xml: the address form fields with their input layouts, the
 * area picker, the mobile number field and the save button.
 */
public abstract class AddEditAddressBinding extends ViewDataBinding {
    /**
     * Paired by position with additionalDirectionInputLayout, the next argument, even though the
     * two names differ.
     */
    @NonNull
    public final TextInputEditText landMarkEditText;

    @NonNull
    public final TextInputLayout additionalDirectionInputLayout;

    /**
     * A standalone TextView with no input layout, separate from the inline errors a
     * TextInputLayout can show.
     */
    @NonNull
    public final TextView addressWarningTextview;

    @NonNull
    public final TextInputEditText apartmentEditText;

    @NonNull
    public final TextInputLayout aptNoInputLayout;

    /**
     * areaTextView and txtArea are distinct TextView arguments, so code must pick which of the two
     * shows the area.
     */
    @NonNull
    public final TextView areaTextView;

    @NonNull
    public final TextInputEditText blockEditText;

    @NonNull
    public final TextInputLayout blockInputLayout;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final TextInputEditText buildingEditText;

    @NonNull
    public final TextInputLayout buildingNoInputLayout;

    /**
     * A plain EditText, unlike the TextInputEditText fields, with no TextInputLayout of its own;
     * streetEditText with streetInputLayout is a separate pair.
     */
    @NonNull
    public final EditText streetAvenueEditText;

    @NonNull
    public final TextInputEditText floorOfBuildingEditText;

    @NonNull
    public final TextInputLayout floorNoInputLayout;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final LinearLayout llArea;

    @NonNull
    public final LinearLayout llNorviTix;

    @NonNull
    public final LinearLayout deliveryContainer;

    /**
     * Paired with nickNameInputLayout, the argument after it.
     */
    @NonNull
    public final TextInputEditText addressTitleEditText;

    @NonNull
    public final TextInputLayout nickNameInputLayout;

    /**
     * Its shimmer animation is neither started nor stopped in this class.
     */
    @NonNull
    public final ShimmerFrameLayout layoutShimmer;

    @NonNull
    public final TextInputEditText streetEditText;

    @NonNull
    public final TextInputLayout streetInputLayout;

    @NonNull
    public final TextView txtArea;

    @NonNull
    public final TextView tvAreaGovernorate;

    @NonNull
    public final TextView txtNorviTixCaption;

    /**
     * The last constructor argument; being a binding, it exposes its views through its own fields.
     */
    @NonNull
    public final ContactFormBinding mobileFieldBinding;

    /**
     * Edit texts and their layouts arrive interleaved, and each pair shares types with its
     * neighbours, so moving an argument compiles but attaches values to the wrong field.
     */
    protected AddEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText landMarkEditText, TextInputLayout additionalDirectionInputLayout,
            TextView addressWarningTextview, TextInputEditText apartmentEditText,
            TextInputLayout aptNoInputLayout, TextView areaTextView,
            TextInputEditText blockEditText, TextInputLayout blockInputLayout,
            MaterialButton btnSave, TextInputEditText buildingEditText,
            TextInputLayout buildingNoInputLayout, EditText streetAvenueEditText,
            TextInputEditText floorOfBuildingEditText, TextInputLayout floorNoInputLayout,
            ImageView imgDown, LinearLayout llArea, LinearLayout llNorviTix,
            LinearLayout deliveryContainer, TextInputEditText addressTitleEditText,
            TextInputLayout nickNameInputLayout, ShimmerFrameLayout layoutShimmer,
            TextInputEditText streetEditText, TextInputLayout streetInputLayout, TextView txtArea,
            TextView tvAreaGovernorate, TextView txtNorviTixCaption,
            ContactFormBinding mobileFieldBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landMarkEditText = landMarkEditText;
        this.additionalDirectionInputLayout = additionalDirectionInputLayout;
        this.addressWarningTextview = addressWarningTextview;
        this.apartmentEditText = apartmentEditText;
        this.aptNoInputLayout = aptNoInputLayout;
        this.areaTextView = areaTextView;
        this.blockEditText = blockEditText;
        this.blockInputLayout = blockInputLayout;
        this.btnSave = btnSave;
        this.buildingEditText = buildingEditText;
        this.buildingNoInputLayout = buildingNoInputLayout;
        this.streetAvenueEditText = streetAvenueEditText;
        this.floorOfBuildingEditText = floorOfBuildingEditText;
        this.floorNoInputLayout = floorNoInputLayout;
        this.imgDown = imgDown;
        this.llArea = llArea;
        this.llNorviTix = llNorviTix;
        this.deliveryContainer = deliveryContainer;
        this.addressTitleEditText = addressTitleEditText;
        this.nickNameInputLayout = nickNameInputLayout;
        this.layoutShimmer = layoutShimmer;
        this.streetEditText = streetEditText;
        this.streetInputLayout = streetInputLayout;
        this.txtArea = txtArea;
        this.tvAreaGovernorate = tvAreaGovernorate;
        this.txtNorviTixCaption = txtNorviTixCaption;
        this.mobileFieldBinding = mobileFieldBinding;
    }
}
