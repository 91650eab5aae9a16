/*
 * Holds the twelve views of a two-language choice dialog: for English and for Arabic, a row layout
 * with its check image, name and caption text, plus the header, description, divider and next
 * button. A concrete binding locates these views and passes them to the protected constructor,
 * which stores each one once. The fields are public and final, so callers read them in place of
 * lookups by id.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_select_app_language.xml: the English and Arabic choices and the next button.
 */
public abstract class LanguageBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton buttonNext;

    @NonNull
    public final AppCompatImageView imageViewAr;

    @NonNull
    public final AppCompatImageView imageViewEn;

    @NonNull
    public final RelativeLayout relativeLayoutArLan;

    @NonNull
    public final RelativeLayout relativeLayoutEnLan;

    @NonNull
    public final TextView textViewArLanName;

    @NonNull
    public final TextView textViewArText;

    @NonNull
    public final TextView textViewEnLanName;

    @NonNull
    public final TextView textViewEnText;

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final TextView textViewLanguageDesc;

    /**
     * Typed as a plain View, so the subclass may pass any kind of view found at its slot without a
     * narrower cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * The parameters come in a fixed order that each subclass must follow when it casts its slots,
     * whatever order the slots have.
     */
    protected LanguageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton buttonNext, AppCompatImageView imageViewAr,
            AppCompatImageView imageViewEn, RelativeLayout relativeLayoutArLan,
            RelativeLayout relativeLayoutEnLan, TextView textViewArLanName, TextView textViewArText,
            TextView textViewEnLanName, TextView textViewEnText, TextView textViewHeader,
            TextView textViewLanguageDesc, View viewLine) {
        // _localFieldCount sizes the base class's table of observed fields; the subclasses shown
        // here pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.imageViewAr = imageViewAr;
        this.imageViewEn = imageViewEn;
        this.relativeLayoutArLan = relativeLayoutArLan;
        this.relativeLayoutEnLan = relativeLayoutEnLan;
        this.textViewArLanName = textViewArLanName;
        this.textViewArText = textViewArText;
        this.textViewEnLanName = textViewEnLanName;
        this.textViewEnText = textViewEnText;
        this.textViewHeader = textViewHeader;
        this.textViewLanguageDesc = textViewLanguageDesc;
        this.viewLine = viewLine;
    }
}
