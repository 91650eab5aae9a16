/*
 * Holds typed references to the views of an address form, so screen code can reach the fields,
 * labels, save button, shimmer and content container directly instead of looking them up. It has
 * no binding logic of its own. A concrete subclass finds the views and passes them up through the
 * single constructor, which stores each one once in a public final field. All observing and
 * rebinding is left to ViewDataBinding and that subclass.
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

/**
 * Views of fragment_telriren_address.xml: the address form with its labelled fields and the save
 * button.
 */
public abstract class AddressFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final EditText titleEditText;

    @NonNull
    public final EditText landmarkEditText;

    @NonNull
    public final EditText companyEditText;

    @NonNull
    public final EditText floorEditText;

    @NonNull
    public final EditText phoneEditText;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout landmarkLayout;

    @NonNull
    public final LinearLayout companyLayout;

    @NonNull
    public final LinearLayout floorLayout;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final LinearLayout buildingLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView countryCodeText;

    @NonNull
    public final TextView txtLblAddNicName;

    @NonNull
    public final TextView txtLblAdditionalDirection;

    @NonNull
    public final TextView txtLblBuilding;

    @NonNull
    public final TextView txtLblCompany;

    @NonNull
    public final TextView txtLblFloor;

    @NonNull
    public final TextView txtLblMob;

    @NonNull
    public final TextView buildingText;

    /**
     * Many neighbouring parameters share a type: five EditTexts, seven LinearLayouts and eight
     * TextViews. Swapping two of them still compiles and silently binds the wrong view, so the
     * argument order must match the subclass's call exactly.
     */
    protected AddressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton saveButton, EditText titleEditText, EditText landmarkEditText,
            EditText companyEditText, EditText floorEditText, EditText phoneEditText,
            ImageView imgDown, LinearLayout titleLayout, LinearLayout landmarkLayout,
            LinearLayout companyLayout, LinearLayout floorLayout, LinearLayout phoneLayout,
            LinearLayout buildingLayout, LinearLayout contentLayout,
            ShimmerFrameLayout shimmerLayout, TextView countryCodeText, TextView txtLblAddNicName,
            TextView txtLblAdditionalDirection, TextView txtLblBuilding, TextView txtLblCompany,
            TextView txtLblFloor, TextView txtLblMob, TextView buildingText) {
        // Passes the component, root and local field count straight to ViewDataBinding, which uses
        // the count to size its table of observed fields, before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.titleEditText = titleEditText;
        this.landmarkEditText = landmarkEditText;
        this.companyEditText = companyEditText;
        this.floorEditText = floorEditText;
        this.phoneEditText = phoneEditText;
        this.imgDown = imgDown;
        this.titleLayout = titleLayout;
        this.landmarkLayout = landmarkLayout;
        this.companyLayout = companyLayout;
        this.floorLayout = floorLayout;
        this.phoneLayout = phoneLayout;
        this.buildingLayout = buildingLayout;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.countryCodeText = countryCodeText;
        this.txtLblAddNicName = txtLblAddNicName;
        this.txtLblAdditionalDirection = txtLblAdditionalDirection;
        this.txtLblBuilding = txtLblBuilding;
        this.txtLblCompany = txtLblCompany;
        this.txtLblFloor = txtLblFloor;
        this.txtLblMob = txtLblMob;
        this.buildingText = buildingText;
    }
}
