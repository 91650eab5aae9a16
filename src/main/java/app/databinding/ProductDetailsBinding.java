/*
 * Holds typed references to the views of a detail screen so code can reach them without lookups. A
 * subclass passes each view to the protected constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores every view in a final
 * public field. The class adds no binding logic: it only fixes which views exist and their types
 * (image views, text views, relative and linear layouts, and two SwitchCompat toggles).
 * hapticsToggle is a second name for the object held in imageView3.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because it supplies only fields and construction. The ViewDataBinding methods that run
 * bindings are left to a subclass.
 */
public abstract class ProductDetailsBinding extends ViewDataBinding {

    /**
     * Every field below is final and assigned exactly once in the constructor, so the set of views
     * is fixed for the binding's lifetime.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView2;

    @NonNull
    public final RelativeLayout relativeLayout1;

    /**
     * The same object as hapticsToggle, since both fields are set from the constructor's
     * imageView3 argument.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView4;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView5;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView6;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView7;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView8;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView9;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView10;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView11;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView12;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView13;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView14;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView15;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView16;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView17;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView18;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView19;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView20;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView21;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView22;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView23;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView24;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView25;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView26;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView27;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView28;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView29;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView30;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView31;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView32;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * The only LinearLayout among the numbered fields. llAddress, further down, is the other
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final RelativeLayout relativeLayout6;

    @NonNull
    public final RelativeLayout relativeLayout7;

    @NonNull
    public final RelativeLayout relativeLayout8;

    @NonNull
    public final RelativeLayout relativeLayout9;

    @NonNull
    public final RelativeLayout relativeLayout10;

    @NonNull
    public final RelativeLayout relativeLayout11;

    @NonNull
    public final RelativeLayout relativeLayout12;

    @NonNull
    public final RelativeLayout relativeLayout13;

    @NonNull
    public final RelativeLayout relativeLayout14;

    @NonNull
    public final RelativeLayout relativeLayout15;

    @NonNull
    public final RelativeLayout relativeLayout16;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView33;

    /**
     * Typed as SwitchCompat, so callers read and set the toggle state through its checked-state
     * methods without a cast.
     */
    @NonNull
    public final SwitchCompat switchMaterial1;

    @NonNull
    public final SwitchCompat switchMaterial2;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    /**
     * The named fields from here on are the last six constructor arguments, passed in this same
     * order.
     */
    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView accountTitle;

    @NonNull
    public final TextView preferencesLabel;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView followUsTitle;

    /** The names the screen uses: hapticsToggle is imageView3. */
    public final androidx.appcompat.widget.AppCompatImageView hapticsToggle;

    /**
     * Parameter order is the contract with subclasses, and each argument is stored in the field of
     * the same name. Swapping two arguments of the same type, such as two TextViews, still
     * compiles but attaches the wrong views to those names.
     */
    protected ProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView1,
            AppCompatImageView imageView2,
            RelativeLayout relativeLayout1,
            AppCompatImageView imageView3,
            AppCompatImageView imageView4,
            AppCompatImageView imageView5,
            TextView textView1,
            AppCompatImageView imageView6,
            TextView textView2,
            AppCompatImageView imageView7,
            AppCompatImageView imageView8,
            AppCompatImageView imageView9,
            AppCompatImageView imageView10,
            AppCompatImageView imageView11,
            AppCompatImageView imageView12,
            AppCompatImageView imageView13,
            AppCompatImageView imageView14,
            AppCompatImageView imageView15,
            AppCompatImageView imageView16,
            AppCompatImageView imageView17,
            AppCompatImageView imageView18,
            AppCompatImageView imageView19,
            AppCompatImageView imageView20,
            AppCompatImageView imageView21,
            AppCompatImageView imageView22,
            AppCompatImageView imageView23,
            AppCompatImageView imageView24,
            AppCompatImageView imageView25,
            AppCompatImageView imageView26,
            AppCompatImageView imageView27,
            AppCompatImageView imageView28,
            AppCompatImageView imageView29,
            AppCompatImageView imageView30,
            TextView textView3,
            AppCompatImageView imageView31,
            TextView textView4,
            AppCompatImageView imageView32,
            TextView textView5,
            RelativeLayout relativeLayout2,
            LinearLayout linearLayout1,
            RelativeLayout relativeLayout3,
            RelativeLayout relativeLayout4,
            RelativeLayout relativeLayout5,
            RelativeLayout relativeLayout6,
            RelativeLayout relativeLayout7,
            RelativeLayout relativeLayout8,
            RelativeLayout relativeLayout9,
            RelativeLayout relativeLayout10,
            RelativeLayout relativeLayout11,
            RelativeLayout relativeLayout12,
            RelativeLayout relativeLayout13,
            RelativeLayout relativeLayout14,
            RelativeLayout relativeLayout15,
            RelativeLayout relativeLayout16,
            TextView textView6,
            AppCompatImageView imageView33,
            SwitchCompat switchMaterial1,
            SwitchCompat switchMaterial2,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView15,
            TextView textView16,
            TextView textView17,
            TextView textView18,
            TextView textView19,
            TextView textView20,
            TextView textView21,
            TextView textView22,
            TextView textView23,
            TextView textView24,
            TextView textView25,
            LinearLayout llAddress,
            TextView addressLabel,
            TextView accountTitle,
            TextView preferencesLabel,
            TextView noteText,
            TextView followUsTitle) {
        // Must run first. It hands the binding component, root view and local field count to
        // ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the reference the caller passed in, so these fields point at the
        // views the caller found under the root.
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.relativeLayout1 = relativeLayout1;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.textView1 = textView1;
        this.imageView6 = imageView6;
        this.textView2 = textView2;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView26 = imageView26;
        this.imageView27 = imageView27;
        this.imageView28 = imageView28;
        this.imageView29 = imageView29;
        this.imageView30 = imageView30;
        this.textView3 = textView3;
        this.imageView31 = imageView31;
        this.textView4 = textView4;
        this.imageView32 = imageView32;
        this.textView5 = textView5;
        this.relativeLayout2 = relativeLayout2;
        this.linearLayout1 = linearLayout1;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout9 = relativeLayout9;
        this.relativeLayout10 = relativeLayout10;
        this.relativeLayout11 = relativeLayout11;
        this.relativeLayout12 = relativeLayout12;
        this.relativeLayout13 = relativeLayout13;
        this.relativeLayout14 = relativeLayout14;
        this.relativeLayout15 = relativeLayout15;
        this.relativeLayout16 = relativeLayout16;
        this.textView6 = textView6;
        this.imageView33 = imageView33;
        this.switchMaterial1 = switchMaterial1;
        this.switchMaterial2 = switchMaterial2;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.llAddress = llAddress;
        this.addressLabel = addressLabel;
        this.accountTitle = accountTitle;
        this.preferencesLabel = preferencesLabel;
        this.noteText = noteText;
        this.followUsTitle = followUsTitle;
        // Reuses the imageView3 parameter, so hapticsToggle and imageView3 always refer to the
        // same view. Changing which argument feeds one of them means changing both assignments.
        this.hapticsToggle = imageView3;
    }


}
