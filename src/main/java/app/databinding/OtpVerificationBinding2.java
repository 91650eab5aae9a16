/*
 * Binds the OTP form layout, whose root is a NestedScrollView and which declares no variables. The
 * constructor maps the root and nine id'd views into a ten-slot array and passes all of them to
 * OtpVerificationBinding, which stores them, with the root becoming nestedScrollView. A rebind
 * only clears the dirty flag, as there are no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;
import com.mukeshsolanki.OtpView;

/**
 * Views of layout_otp_form.xml: the OTP entry with its title, timer, remember check box, messages
 * and submit button, inside a scroll view.
 */
public class OtpVerificationBinding2 extends OtpVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots are numbered in this list's order: title, subtitle, OTP entry, timer, check box,
        // info, error, help and submit.
        VIEW_IDS.put(R.id.titleTextView, 1);
        VIEW_IDS.put(R.id.subtitleTextView, 2);
        VIEW_IDS.put(R.id.otpView, 3);
        VIEW_IDS.put(R.id.timerTextView, 4);
        VIEW_IDS.put(R.id.rememberCheckBox, 5);
        VIEW_IDS.put(R.id.infoTextView, 6);
        VIEW_IDS.put(R.id.errorTextView, 7);
        VIEW_IDS.put(R.id.helpTextView, 8);
        VIEW_IDS.put(R.id.submitButton, 9);
    }

    private long dirtyFlags = -1L;

    public OtpVerificationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, id views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private OtpVerificationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the title first and the root second, so slot 1 comes before slot 0;
        // the remaining views follow slot order from 2 to 9.
        super(bindingComponent, root, 0, (TextView) bindings[1], (NestedScrollView) bindings[0],
                (TextView) bindings[2], (OtpView) bindings[3], (TextView) bindings[4],
                (AppCompatCheckBox) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (MaterialButton) bindings[9]);
        // nestedScrollView is the superclass field holding slot 0, so the root's layout tag is
        // cleared through it and no separate root field is kept here.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
