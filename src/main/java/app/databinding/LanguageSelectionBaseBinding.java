/*
 * Holds the thirty-three views of a screen that pairs a language choice with a country choice: the
 * English and Arabic buttons, a country list, and rows for Kuwait, Oman and Bahrain, each with a
 * layout, check image, name and caption. A concrete binding locates the views in the inflated tree
 * and passes them to the protected constructor in its fixed parameter order. Several fields are
 * named differently from the ids they come from, so a maintainer has to match fields to slots
 * through the subclass rather than by name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of multicountry_select_app_language.xml: the language buttons, the country list with the
 * per-country language choices, and the next button.
 */
public abstract class LanguageSelectionBaseBinding extends ViewDataBinding {
    /**
     * In LanguageSelectionBinding2 this field comes from the view with id buttonNext, slot 33.
     */
    @NonNull
    public final MaterialButton nextButton;

    /**
     * Filled from the view with id countrySelectionRecyclerVew, slot 8; its adapter is not set in
     * this binding.
     */
    @NonNull
    public final RecyclerView countryRecyclerView;

    @NonNull
    public final AppCompatImageView imageViewAr;

    @NonNull
    public final AppCompatImageView imageViewArBahrain;

    @NonNull
    public final AppCompatImageView imageViewArOman;

    @NonNull
    public final AppCompatImageView imageViewEnBahrain;

    @NonNull
    public final AppCompatImageView imageViewEnKuwait;

    @NonNull
    public final AppCompatImageView imageViewEnOman;

    /**
     * Filled from the view with id imageViewTop, slot 1, not from an id named after a flag.
     */
    @NonNull
    public final AppCompatImageView flagImage;

    /**
     * Filled from slot 2; it is the one LinearLayout among the fields.
     */
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RelativeLayout relativeLayoutArLan;

    @NonNull
    public final RelativeLayout relativeLayoutArLanBahrain;

    @NonNull
    public final RelativeLayout relativeLayoutArLanOman;

    @NonNull
    public final RelativeLayout relativeLayoutEnLanBahrain;

    @NonNull
    public final RelativeLayout relativeLayoutEnLanKuwait;

    /**
     * Unlike the other row layouts, the country name sits in the middle of this field name; it
     * comes from the id relativeLayoutOmanEnLan.
     */
    @NonNull
    public final RelativeLayout relativeLayoutOmanEnLan;

    @NonNull
    public final TextView textViewArLanName;

    @NonNull
    public final TextView textViewArLanNameBahrain;

    @NonNull
    public final TextView textViewArLanNameOman;

    @NonNull
    public final TextView textViewArText;

    @NonNull
    public final TextView textViewArTextBahrain;

    @NonNull
    public final TextView textViewArTextOman;

    /**
     * Typed as a TextView and filled from the id textViewArabic, slot 6.
     */
    @NonNull
    public final TextView arabicButton;

    /**
     * Filled from the id textViewCountryTitle, slot 7.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView textViewEnKuwaitText;

    @NonNull
    public final TextView textViewEnLanKuwaitName;

    @NonNull
    public final TextView textViewEnLanNameBahrain;

    @NonNull
    public final TextView textViewEnTextBahrain;

    /**
     * Typed as a TextView and filled from the id textViewEnglish, slot 5.
     */
    @NonNull
    public final TextView englishButton;

    /**
     * Filled from the id textViewHeader, slot 4.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the id textViewLanguageDesc, slot 3.
     */
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView textViewOmanEnLanName;

    @NonNull
    public final TextView textViewOmanEnText;

    /**
     * Thirty-three view parameters follow the count; a subclass must pass its casts in this order,
     * which is not the order of its slots.
     */
    protected LanguageSelectionBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton nextButton, RecyclerView countryRecyclerView,
            AppCompatImageView imageViewAr, AppCompatImageView imageViewArBahrain,
            AppCompatImageView imageViewArOman, AppCompatImageView imageViewEnBahrain,
            AppCompatImageView imageViewEnKuwait, AppCompatImageView imageViewEnOman,
            AppCompatImageView flagImage, LinearLayout llMain, RelativeLayout relativeLayoutArLan,
            RelativeLayout relativeLayoutArLanBahrain, RelativeLayout relativeLayoutArLanOman,
            RelativeLayout relativeLayoutEnLanBahrain, RelativeLayout relativeLayoutEnLanKuwait,
            RelativeLayout relativeLayoutOmanEnLan, TextView textViewArLanName,
            TextView textViewArLanNameBahrain, TextView textViewArLanNameOman,
            TextView textViewArText, TextView textViewArTextBahrain, TextView textViewArTextOman,
            TextView arabicButton, TextView subtitleText, TextView textViewEnKuwaitText,
            TextView textViewEnLanKuwaitName, TextView textViewEnLanNameBahrain,
            TextView textViewEnTextBahrain, TextView englishButton, TextView titleText,
            TextView descriptionText, TextView textViewOmanEnLanName, TextView textViewOmanEnText) {
        // The subclass shown here passes 0 for the count of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.countryRecyclerView = countryRecyclerView;
        this.imageViewAr = imageViewAr;
        this.imageViewArBahrain = imageViewArBahrain;
        this.imageViewArOman = imageViewArOman;
        this.imageViewEnBahrain = imageViewEnBahrain;
        this.imageViewEnKuwait = imageViewEnKuwait;
        this.imageViewEnOman = imageViewEnOman;
        this.flagImage = flagImage;
        this.llMain = llMain;
        this.relativeLayoutArLan = relativeLayoutArLan;
        this.relativeLayoutArLanBahrain = relativeLayoutArLanBahrain;
        this.relativeLayoutArLanOman = relativeLayoutArLanOman;
        this.relativeLayoutEnLanBahrain = relativeLayoutEnLanBahrain;
        this.relativeLayoutEnLanKuwait = relativeLayoutEnLanKuwait;
        this.relativeLayoutOmanEnLan = relativeLayoutOmanEnLan;
        this.textViewArLanName = textViewArLanName;
        this.textViewArLanNameBahrain = textViewArLanNameBahrain;
        this.textViewArLanNameOman = textViewArLanNameOman;
        this.textViewArText = textViewArText;
        this.textViewArTextBahrain = textViewArTextBahrain;
        this.textViewArTextOman = textViewArTextOman;
        this.arabicButton = arabicButton;
        this.subtitleText = subtitleText;
        this.textViewEnKuwaitText = textViewEnKuwaitText;
        this.textViewEnLanKuwaitName = textViewEnLanKuwaitName;
        this.textViewEnLanNameBahrain = textViewEnLanNameBahrain;
        this.textViewEnTextBahrain = textViewEnTextBahrain;
        this.englishButton = englishButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.textViewOmanEnLanName = textViewOmanEnLanName;
        this.textViewOmanEnText = textViewOmanEnText;
    }
}
