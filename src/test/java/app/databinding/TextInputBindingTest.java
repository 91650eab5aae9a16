package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.dornerel.jo.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The labelled text field that the login, sign-up, checkout and wallet forms include: its binding
 * maps the layout's views and applies what the including form sets on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextInputBindingTest {

    private TextInputBinding inflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(activity).inflate(R.layout.view_text_field_custom, null, false);
        return new TextInputBinding(null, root);
    }

    @Test
    public void passwordFieldGetsItsViewsHintTypeToggleAndLimit() {
        TextInputBinding binding = inflate();
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.inputEditText), binding.inputEditText);
        assertSame(root.findViewById(R.id.inputLayout), binding.inputLayout);
        assertSame(root.findViewById(R.id.labelTextView), binding.labelTextView);

        binding.setHint("Password");
        binding.setInputType(128);
        binding.setIsPassword(Boolean.TRUE);
        binding.setMaxLength(6);
        binding.setLabel("Sign in");
        binding.executePendingBindings();

        assertEquals("Password", binding.inputLayout.getHint().toString());
        assertEquals(128, binding.inputEditText.getInputType());
        assertTrue(binding.inputEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(TextInputLayout.END_ICON_PASSWORD_TOGGLE, binding.inputLayout.getEndIconMode());
        InputFilter[] filters = binding.inputEditText.getFilters();
        assertEquals(6, ((InputFilter.LengthFilter) filters[0]).getMax());
        assertEquals("Sign in", binding.labelTextView.getText().toString());
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void plainFieldShowsItsTextAndCanBeDisabled() {
        TextInputBinding binding = inflate();
        binding.setIsPassword(Boolean.FALSE);
        binding.setEnabled(Boolean.FALSE);
        binding.executePendingBindings();

        assertEquals(null, binding.inputEditText.getTransformationMethod());
        assertEquals(TextInputLayout.END_ICON_NONE, binding.inputLayout.getEndIconMode());
        assertFalse(binding.inputEditText.isEnabled());
    }
}
