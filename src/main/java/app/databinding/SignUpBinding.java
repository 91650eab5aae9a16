/*
 * Holds the sign-up screen's logo view and its two included bindings as final fields that a
 * concrete subclass fills once in its constructor. inflate is the entry point from code and lets
 * the binding mapper choose that subclass for activity_sign_up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

/**
 * Views of activity_sign_up.xml: the logo, the included sign-up form and the included OTP form that
 * follows it.
 */
public abstract class SignUpBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView logoImageView;

    @NonNull
    public final FooterLayoutBinding footerBinding;

    @NonNull
    public final OtpVerificationBinding formBinding;

    /**
     * SignUpOtpBinding passes 2 for _localFieldCount, one observed slot for each included binding.
     */
    protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView logoImageView, FooterLayoutBinding footerBinding,
            OtpVerificationBinding formBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImageView = logoImageView;
        this.footerBinding = footerBinding;
        this.formBinding = formBinding;
    }

    /**
     * Inflates activity_sign_up.xml without a parent.
     */
    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent, so the caller must attach binding.getRoot() itself.
        return ViewDataBinding.<SignUpBinding>inflateInternal(inflater,
                R.layout.activity_sign_up, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
