/*
 * Holds one shared set of six Poppins typefaces loaded from assets and applies them to widgets by
 * numeric weight. Every typeface field stays null until loadFonts runs, so the setters only apply
 * real fonts after it has been called. The five setters share one mapping: 800 extra bold, 700
 * bold, 600 semibold, 500 medium, 400 regular and 300 light. Any other weight leaves the widget's
 * typeface unchanged, and a null widget is ignored.
 */
package com.dornerel.jo.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

public class FontManager {

    /**
     * Created lazily by getInstance; the private constructor stops other code from creating
     * instances.
     */
    private static FontManager instance;
    /**
     * All six fields are set only by loadFonts and read by the weight setters.
     */
    private Typeface regularTypeface, mediumTypeface, semiBoldTypeface, boldTypeface, extraBoldTypeface, lightTypeface;
    private FontManager() {
    }

    /**
     * Returns the same instance on every call and creates it on the first call; no fonts are
     * loaded here.
     */
    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * For example, weight 600 applies semiBoldTypeface, while weight 450 matches no branch and
     * changes nothing.
     */
    public void setCheckBoxWeight(CheckBox textView, int weight) {
        if (textView != null) {
            // Exceptions from setTypeface are logged, not thrown.
            try {
                if (weight == 800) {
                    textView.setTypeface(extraBoldTypeface);
                } else if (weight == 700) {
                    textView.setTypeface(boldTypeface);
                } else if (weight == 600) {
                    textView.setTypeface(semiBoldTypeface);
                } else if (weight == 500) {
                    textView.setTypeface(mediumTypeface);
                } else if (weight == 400) {
                    textView.setTypeface(regularTypeface);
                } else if (weight == 300) {
                    textView.setTypeface(lightTypeface);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }
    /**
     * Uses the same weight mapping as setCheckBoxWeight, applied to a RadioButton.
     */
    public void setRadioButtonWeight(RadioButton textView, int weight) {
        if (textView != null) {
            try {
                if (weight == 800) {
                    textView.setTypeface(extraBoldTypeface);
                } else if (weight == 700) {
                    textView.setTypeface(boldTypeface);
                } else if (weight == 600) {
                    textView.setTypeface(semiBoldTypeface);
                } else if (weight == 500) {
                    textView.setTypeface(mediumTypeface);
                } else if (weight == 400) {
                    textView.setTypeface(regularTypeface);
                } else if (weight == 300) {
                    textView.setTypeface(lightTypeface);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Uses the same mapping for any TextView; CheckBox, RadioButton, AppCompatButton and
     * TextInputEditText all extend TextView, so this method also accepts them.
     */
    public void setTextViewWeight(TextView textView, int weight) {
        if (textView != null) {
            try {
                if (weight == 800) {
                    textView.setTypeface(extraBoldTypeface);
                } else if (weight == 700) {
                    textView.setTypeface(boldTypeface);
                } else if (weight == 600) {
                    textView.setTypeface(semiBoldTypeface);
                } else if (weight == 500) {
                    textView.setTypeface(mediumTypeface);
                } else if (weight == 400) {
                    textView.setTypeface(regularTypeface);
                } else if (weight == 300) {
                    textView.setTypeface(lightTypeface);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Uses the same weight mapping, applied to an AppCompatButton.
     */
    public void setButtonWeight(AppCompatButton textView, int weight) {
        if (textView != null) {
            try {
                if (weight == 800) {
                    textView.setTypeface(extraBoldTypeface);
                } else if (weight == 700) {
                    textView.setTypeface(boldTypeface);
                } else if (weight == 600) {
                    textView.setTypeface(semiBoldTypeface);
                } else if (weight == 500) {
                    textView.setTypeface(mediumTypeface);
                } else if (weight == 400) {
                    textView.setTypeface(regularTypeface);
                } else if (weight == 300) {
                    textView.setTypeface(lightTypeface);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Uses the same weight mapping, applied to a TextInputEditText.
     */
    public void setTextInputWeight(TextInputEditText textView, int weight) {
        if (textView != null) {
            try {
                if (weight == 800) {
                    textView.setTypeface(extraBoldTypeface);
                } else if (weight == 700) {
                    textView.setTypeface(boldTypeface);
                } else if (weight == 600) {
                    textView.setTypeface(semiBoldTypeface);
                } else if (weight == 500) {
                    textView.setTypeface(mediumTypeface);
                } else if (weight == 400) {
                    textView.setTypeface(regularTypeface);
                } else if (weight == 300) {
                    textView.setTypeface(lightTypeface);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Each asset under fonts/poppins is read separately, in the order semibold, bold, regular,
     * extra bold, light, medium. There is no try block, so a failure propagates to the caller,
     * fields assigned earlier keep their new typefaces and later fields keep their previous
     * values.
     */
    public void loadFonts(Context context) {
        this.semiBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins/PoppinsSemiBold.ttf");
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins/PoppinsBold.ttf");
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins/PoppinsRegular.ttf");
        this.extraBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins/PoppinsExtraBold.ttf");
        this.lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins/PoppinsLight.ttf");
        this.mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/poppins/PoppinsMedium.ttf");

    }
}
