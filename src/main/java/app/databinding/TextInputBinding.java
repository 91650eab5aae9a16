package app.databinding;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of view_text_field_custom.xml: a labelled text field. The including binding sets its hint,
 * input type, password mode, label, length limit and enabled state; each setter marks its own bit
 * and the next pass applies it to the views.
 */
public class TextInputBinding extends TextFieldBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Null because the layout includes no other layouts.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.labelTextView, 1);
        VIEW_IDS.put(R.id.inputLayout, 2);
        VIEW_IDS.put(R.id.inputEditText, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Each value stays null until its setter runs, and executeBindings skips the null ones.
     */
    @Nullable
    private Integer inputType;
    @Nullable
    private Boolean isPassword;
    @Nullable
    private String label;
    @Nullable
    private Boolean editable;
    @Nullable
    private Boolean hasError;
    @Nullable
    private Boolean showHideVisibility;
    private long dirtyFlags = -1L;

    public TextInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputEditText) bindings[3], (TextView) bindings[1],
                (TextInputLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40L is the whole-layout bit; 0x1 to 0x20 and 0x80 to 0x200 are the nine values below.
            dirtyFlags = 0x40L;
        }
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

    /**
     * Ids 1 to 3 are the layout's variables hint, inputType and showPasswordToggle, as numbered in
     * DataBinderMapperImpl's BrIdMap.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of the wrong type fails its cast with a ClassCastException. The other values are
        // reachable only through their own setters.
        switch (variableId) {
            case 1:
                setHint((String) variable);
                return true;
            case 2:
                setInputType((Integer) variable);
                return true;
            case 3:
                setIsPassword((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Bits per value: hint 0x1, enabled 0x2, max length 0x4, input type 0x8, password 0x10, label
     * 0x20, editable 0x80, error 0x100, show/hide 0x200.
     */
    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        markDirty(0x1L);
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        markDirty(0x2L);
    }

    @Override
    public void setMaxLength(@Nullable Integer maxLength) {
        this.mMaxLength = maxLength;
        markDirty(0x4L);
    }

    @Override
    public void setInputType(@Nullable Integer inputType) {
        this.inputType = inputType;
        markDirty(0x8L);
    }

    @Override
    public void setIsPassword(@Nullable Boolean isPassword) {
        this.isPassword = isPassword;
        markDirty(0x10L);
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        markDirty(0x20L);
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.editable = editable;
        markDirty(0x80L);
    }

    @Override
    public void setHasError(@Nullable Boolean hasError) {
        this.hasError = hasError;
        markDirty(0x100L);
    }

    @Override
    public void setShowHideVisibility(boolean showHideVisibility) {
        // The primitive is boxed here, so once this setter has run the value is never null.
        this.showHideVisibility = showHideVisibility;
        markDirty(0x200L);
    }

    /**
     * Bits are ORed under the lock, so several setters called before a pass all reach it.
     * requestRebind only schedules that pass.
     */
    private void markDirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and reset together, so a setter running during the pass marks a fresh bit
            // and schedules another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // A null value means "not set", so the view keeps what the layout gave it.
        if ((flags & 0x41L) != 0) {
            inputLayout.setHint(mHint);
        }
        // The null checks also keep the Boolean and Integer values from unboxing into a
        // NullPointerException.
        if ((flags & 0x42L) != 0 && mEnabled != null) {
            inputLayout.setEnabled(mEnabled);
            inputEditText.setEnabled(mEnabled);
        }
        if ((flags & 0x44L) != 0 && mMaxLength != null) {
            // The new array replaces any filters the field had, so this length limit is the only
            // filter left. For example, 10 cuts input after ten characters.
            inputEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLength)});
        }
        // The input type goes first: setting it resets the transformation the password mode sets.
        if ((flags & 0x58L) != 0 && inputType != null) {
            // 0x58 is 0x40 + 0x10 + 0x8. A change to the password mode re-runs this step too, so
            // the type is always set again before the transformation.
            inputEditText.setInputType(inputType);
        }
        // Same mask as the input type, so the transformation is reapplied every time the type is.
        if ((flags & 0x58L) != 0 && isPassword != null) {
            inputLayout.setEndIconMode(isPassword ? TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    : TextInputLayout.END_ICON_NONE);
            inputEditText.setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance() : null);
        }
        if ((flags & 0x60L) != 0 && label != null) {
            labelTextView.setText(label);
        }
        // A field that is not editable keeps its text but takes no focus, so no keyboard opens.
        if ((flags & 0xC0L) != 0 && editable != null) {
            inputEditText.setFocusable(editable);
            inputEditText.setFocusableInTouchMode(editable);
        }
        if ((flags & 0x140L) != 0 && hasError != null) {
            inputLayout.setErrorEnabled(hasError);
        }
        // After the password mode, so an explicit show/hide choice decides the toggle icon.
        if ((flags & 0x258L) != 0 && showHideVisibility != null) {
            // 0x258 adds 0x200 to 0x58. Whenever the password step above has just set the icon,
            // this step runs as well and its choice wins.
            inputLayout.setEndIconMode(showHideVisibility ? TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    : TextInputLayout.END_ICON_NONE);
        }
    }
}
