// Stands in for the OTP entry view of com.github.mukeshsolanki:android-otpview-pinview, which no
// registry serves: a plain text field whose item background is its own background.
package com.mukeshsolanki;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the drawable drawn behind the digits (the focused or error frame).
     */
    public void setItemBackground(Drawable background) {
        // Whole-field background here, not per digit box.
        setBackground(background);
    }
}
