/*
 * Chooses and builds the binding object for an inflated view from its layout id and the tag on its
 * root view. getDataBinder first turns the caller's layout id into a local number from 1 to 168
 * through layoutIds, picks one of four switch helpers by blocks of fifty, and that helper compares
 * the view's tag with the exact tag strings accepted for the layout before constructing the
 * matching binding class. getLayoutId runs the other way, turning a tag string back into a layout
 * id through LayoutIdMap, and convertBrIdToString reads names from BrIdMap. All three tables are
 * filled once in static initializers and only read afterwards, so layoutIds, the switch cases and
 * LayoutIdMap have to be kept in step by hand whenever a layout is added, renamed or renumbered.
 */
package com.dornerel.jo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.EmptyLoginBinding;
import app.databinding.EmptyLoginBinding2;
import app.databinding.ProfileBinding2;
import app.databinding.ProfileBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.DeleteInfoBinding;
import app.databinding.ProfileToolbarBinding;
import app.databinding.ResetPasswordBinding3;
import app.databinding.SignUpOtpBinding;
import app.databinding.AddNewListBinding;
import app.databinding.ProductDetailsBindingImpl;
import app.databinding.ListActionsBinding;
import app.databinding.AddListDialogBinding;
import app.databinding.PromoLabelBinding;
import app.databinding.QuantityBinding;
import app.databinding.CategoryItemBindingImpl;
import app.databinding.CategoryItemBinding;
import app.databinding.GiftCardBinding;
import app.databinding.QuanodexCreditBinding;
import app.databinding.WalletSectionBinding;
import app.databinding.NoWalletBinding;
import app.databinding.AmountCardBinding;
import app.databinding.EnterLeaveDialogBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.WishlistItemBindingImpl2;
import app.databinding.ReorderItemBinding;
import app.databinding.LanguageSelectionBinding4;
import app.databinding.LanguageSelectionBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.TitleMessageBindingImpl;
import app.databinding.AddressEditBinding;
import app.databinding.EditAddressBinding;
import app.databinding.CoinRewardBinding;
import app.databinding.PromoCodeBinding;
import app.databinding.CategoryFragmentBindingImpl;
import app.databinding.CheckoutBinding;
import app.databinding.TransactionSuccessBinding;
import app.databinding.WalletTopUpBindingImpl;
import app.databinding.TransactionResultBinding;
import app.databinding.AddressSelectionBinding;
import app.databinding.AreaSearchBinding;
import app.databinding.WebQueryBinding;
import app.databinding.ResetPasswordBinding2;
import app.databinding.ResetPasswordBinding;
import app.databinding.GiftCardBarcodeBindingImpl;
import app.databinding.GiftCardDetailsBinding;
import app.databinding.EditAddressBindingImpl;
import app.databinding.QuanodexBindingImpl;
import app.databinding.ShimmerLoadingBindingImpl;
import app.databinding.CouponCardBinding;
import app.databinding.CampaignBinding;
import app.databinding.PartnerListBindingImpl;
import app.databinding.QuanodexHomeBinding;
import app.databinding.LoyaltyLeafletsBinding;
import app.databinding.ShimmerWebViewBinding;
import app.databinding.ImageListBinding;
import app.databinding.ShimmerImageListBindingImpl;
import app.databinding.AccountBinding;
import app.databinding.AccountProfileBinding;
import app.databinding.AddressListBinding;
import app.databinding.CartBinding;
import app.databinding.FavoriteListFragmentBindingImpl;
import app.databinding.RewardSuccessBinding;
import app.databinding.PartnerCampaignBinding2;
import app.databinding.SearchScreenBinding;
import app.databinding.NoTimeSlotBindingImpl;
import app.databinding.NoTimeslotBinding;
import app.databinding.OffersBinding;
import app.databinding.OrderSuccessBinding;
import databinding.PartnerCampaignResultBinding;
import app.databinding.AmountSelectBinding;
import app.databinding.LoginErrorBinding;
import app.databinding.AreaSearchBinding2;
import app.databinding.ProductListBinding;
import app.databinding.OtpVerificationFragmentBindingImpl;
import app.databinding.PaymentConfirmBindingImpl;
import app.databinding.PaymentResultBinding;
import app.databinding.ScratchCouponBinding2;
import app.databinding.ScratchCardListBindingImpl;
import app.databinding.ProductListBinding2;
import app.databinding.TransactionResultBinding2;
import app.databinding.RedeemCoinsBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.WebViewBinding2;
import app.databinding.AddCreditBindingImpl;
import app.databinding.TransactionDetailBinding;
import app.databinding.TransactionHistoryBindingImpl;
import app.databinding.WalletAppBarBindingImpl;
import app.databinding.TitleBackBindingImpl;
import app.databinding.PaymentConfirmationViewBinding;
import app.databinding.PaymentResultBinding2;
import app.databinding.OfferItemBindingImpl;
import app.databinding.HeaderWithFilterBinding;
import app.databinding.WalletHeaderBinding;
import app.databinding.ProductCardBinding2;
import app.databinding.ActiveCardBinding;
import app.databinding.OfferCardBinding;
import app.databinding.WalletCardBindingImpl;
import app.databinding.OfferItemBinding;
import app.databinding.BottomSheetFiltersBindingImpl;
import app.databinding.ProductListBindingImpl;
import app.databinding.SortBottomSheetBindingImpl;
import app.databinding.SubstitutionViewBinding;
import app.databinding.DeliverySlotBinding;
import app.databinding.GiftCardSectionBinding;
import app.databinding.OtpVerificationBinding2;
import app.databinding.RulesDialogBinding;
import app.databinding.LinearItemBinding;
import app.databinding.BackImageBinding;
import app.databinding.CountryItemBinding2;
import app.databinding.CountryItemBinding;
import app.databinding.LanguageSelectionBinding3;
import app.databinding.LanguageSelectionBinding2;
import app.databinding.AddToWishlistBinding;
import app.databinding.ErrorViewBindingImpl;
import app.databinding.WishlistItemBindingImpl;
import app.databinding.ProfileEditViewBinding;
import app.databinding.TitleMessageBindingImpl2;
import app.databinding.EmptyStateBinding2;
import app.databinding.ProductImageBinding;
import app.databinding.SingleTextBinding;
import app.databinding.ViewItemBinding;
import app.databinding.QuantityBinding2;
import app.databinding.QuantityStepperBinding;
import app.databinding.PromoCodeBinding2;
import app.databinding.ProgressMessageBinding;
import app.databinding.AutocompleteRowBindingImpl;
import app.databinding.BannerCardBindingImpl;
import app.databinding.CheckBoxItemBindingImpl;
import app.databinding.AddressItemViewBinding;
import databinding.ChildConfigOptionsRowBinding;
import app.databinding.RadioMultiSelectBinding;
import app.databinding.ChildOptionsBinding;
import app.databinding.CovidCardBinding;
import app.databinding.AreaItemBinding;
import app.databinding.OptionCheckBinding;
import app.databinding.FilterItemBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.TitledCardBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.FilterOptionItemBinding;
import app.databinding.RowLoyaltyOffersListBinding;
import app.databinding.DropdownOptionsBinding;
import app.databinding.ItemNameBindingImpl;
import app.databinding.AddressItemBinding;
import app.databinding.WishlistItemBinding2;
import app.databinding.CartItemBinding;
import app.databinding.CartItemBinding2;
import app.databinding.ConfigOptionsBindingImpl;
import app.databinding.ColorSwatchBinding;
import app.databinding.ColorItemBinding;
import app.databinding.ProductItemBinding3;
import app.databinding.OnlineDealsBinding;
import app.databinding.ImageNameCardBinding;
import app.databinding.CategoryItemBinding3;
import app.databinding.SearchWordBinding;
import app.databinding.LabelValueBinding;
import app.databinding.TagLabelBindingImpl;
import app.databinding.CouponTitleBinding;
import app.databinding.TextItemBinding;
import app.databinding.ScratchCardBinding;
import app.databinding.NameItemBinding;
import app.databinding.ProductItemBinding;
import app.databinding.DataLabelBinding;
import app.databinding.SortItemBinding2;
import app.databinding.ProductCardBinding;
import app.databinding.TscMessageCardBinding;
import app.databinding.TransactionItemBinding;
import app.databinding.ScratchCouponBinding;
import app.databinding.SearchBarBinding2;
import app.databinding.ShimmerBindingImpl;
import app.databinding.PlaceholderBinding;
import app.databinding.ShimmerBinding3;
import app.databinding.DiscountBinding;
import app.databinding.CategoryItemBinding2;
import app.databinding.BarcodeHeaderBinding;
import app.databinding.ToolbarBinding;
import app.databinding.SignUpBindingImpl;
import app.databinding.TextInputBinding;
import app.databinding.MobileNumberBindingImpl;
import app.databinding.WalletBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements five DataBinderMapper overrides on top of three static tables: layoutIds for local
 * numbering, BrIdMap for binding-id names and LayoutIdMap for tag strings. Instances hold no
 * fields of their own, so any instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Translates a caller's layout id into a dense local number from 1 to 168 that the switch
     * helpers use as case labels. SparseIntArray.get returns 0 for a key that was never put, which
     * is why numbering starts at 1 and why 0 means unknown layout. The initial capacity of 168
     * equals the 168 puts in the block below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(168);

    static {
        // Number 1 is the lowest in use because 0 is the not-found answer; a layout stored with 0
        // would fail the > 0 test in getDataBinder exactly like an unregistered one. Starting at 1
        // also makes (1 - 1) / 50 = 0, so the first layout lands in the first helper.
        layoutIds.put(R.layout.account_non_logedin, 1);
        layoutIds.put(R.layout.account_user_profile, 2);
        layoutIds.put(R.layout.account_user_profile_info_new, 3);
        layoutIds.put(R.layout.activity_profile_delete, 4);
        layoutIds.put(R.layout.activity_profile_update, 5);
        layoutIds.put(R.layout.activity_reset_password, 6);
        layoutIds.put(R.layout.activity_sign_up, 7);
        layoutIds.put(R.layout.bottom_sheet_add_wish_list, 8);
        layoutIds.put(R.layout.bottom_sheet_dialog_to_choose_customization_product, 9);
        layoutIds.put(R.layout.bottom_sheet_more_option_wish_list, 10);
        layoutIds.put(R.layout.bottom_sheet_profile_options, 11);
        layoutIds.put(R.layout.campaign_promo_list_item, 12);
        layoutIds.put(R.layout.cart_qty_view, 13);
        layoutIds.put(R.layout.catagory_items, 14);
        layoutIds.put(R.layout.checkout_gift_card_apply_view, 15);
        layoutIds.put(R.layout.checkout_quanodex_apply_view, 16);
        layoutIds.put(R.layout.checkout_wallet_apply_view, 17);
        layoutIds.put(R.layout.convert_coins_no_wallet_layout, 18);
        layoutIds.put(R.layout.convert_wallet_to_coins_option_row, 19);
        layoutIds.put(R.layout.dialog_age_consent, 20);
        layoutIds.put(R.layout.dialog_quanodex_campaign_activation, 21);
        layoutIds.put(R.layout.dialog_remove_all_cart_item, 22);
        layoutIds.put(R.layout.dialog_reorder, 23);
        layoutIds.put(R.layout.dialog_select_app_language, 24);
        layoutIds.put(R.layout.empty_view_layout, 25);
        layoutIds.put(R.layout.empty_view_transaction_layout, 26);
        layoutIds.put(R.layout.fragment_add_edit_address, 27);
        layoutIds.put(R.layout.fragment_barcode, 28);
        layoutIds.put(R.layout.fragment_campaign_and_promo_code, 29);
        layoutIds.put(R.layout.fragment_category, 30);
        layoutIds.put(R.layout.fragment_checkout, 31);
        layoutIds.put(R.layout.fragment_convert_coins, 32);
        layoutIds.put(R.layout.fragment_convert_coins_success_failure, 33);
        layoutIds.put(R.layout.fragment_convert_wallet_balance_to_coins, 34);
        layoutIds.put(R.layout.fragment_convert_wallet_balance_to_coins_success_failure, 35);
        layoutIds.put(R.layout.fragment_deliver_location_after_cart, 36);
        layoutIds.put(R.layout.fragment_deliver_to_different_location, 37);
        layoutIds.put(R.layout.fragment_faqs, 38);
        layoutIds.put(R.layout.fragment_forgot_password, 39);
        layoutIds.put(R.layout.fragment_gift_card_balance, 40);
        layoutIds.put(R.layout.fragment_gift_card_details, 41);
        // The number stored here must equal the case label that builds this layout's binding. If
        // fragment_telriren_address were given 43 instead of 42, case 43 would compare its tag
        // with "layout/fragment_home_widget_0", find no match and throw IllegalArgumentException.
        layoutIds.put(R.layout.fragment_telriren_address, 42);
        layoutIds.put(R.layout.fragment_home_widget, 43);
        layoutIds.put(R.layout.fragment_quanodex_my_activity, 44);
        layoutIds.put(R.layout.fragment_quanodex_offers_details_bottom_sheet, 45);
        layoutIds.put(R.layout.fragment_quanodex_partner_campaign_detail, 46);
        layoutIds.put(R.layout.fragment_quanodex_partner_campaign_list, 47);
        layoutIds.put(R.layout.fragment_landing_screen, 48);
        layoutIds.put(R.layout.fragment_loyalty_leaflets, 49);
        // Number 50 is the top of the first block: (50 - 1) / 50 = 0, so
        // fragment_loyalty_partner_benefit is handled by bindLayouts1To50 rather than the next
        // helper.
        layoutIds.put(R.layout.fragment_loyalty_partner_benefit, 50);
        // Number 51 opens the second block: (51 - 1) / 50 = 1, which sends fragment_more to
        // bindLayouts51To100.
        layoutIds.put(R.layout.fragment_more, 51);
        layoutIds.put(R.layout.fragment_my_addresses, 52);
        layoutIds.put(R.layout.fragment_my_cart, 53);
        layoutIds.put(R.layout.fragment_my_favourites_list, 54);
        layoutIds.put(R.layout.fragment_my_quanodex_campaign_detail, 55);
        layoutIds.put(R.layout.fragment_my_partner_campaign_list, 56);
        layoutIds.put(R.layout.fragment_new_search, 57);
        // The layout name here already ends in an underscore, so the tag checked for it in
        // bindLayouts51To100 carries two underscores before the 0, and the comparison there is
        // exact.
        layoutIds.put(R.layout.fragment_no_time_slot_availabe__out_of_working_hours_, 58);
        layoutIds.put(R.layout.fragment_no_time_slot_ecom, 59);
        layoutIds.put(R.layout.fragment_offers_list_loyalty, 60);
        layoutIds.put(R.layout.fragment_order_confirmation, 61);
        layoutIds.put(R.layout.fragment_partner_campaign_success_failure, 62);
        layoutIds.put(R.layout.fragment_pay_at_store, 63);
        layoutIds.put(R.layout.fragment_please_login, 64);
        layoutIds.put(R.layout.fragment_populate_area_block, 65);
        layoutIds.put(R.layout.fragment_product_list_page, 66);
        layoutIds.put(R.layout.fragment_recipient_detail, 67);
        layoutIds.put(R.layout.fragment_scan_to_pay_payment_confirmation, 68);
        layoutIds.put(R.layout.fragment_scan_to_pay_success_failure, 69);
        layoutIds.put(R.layout.fragment_scratch_coupon, 70);
        layoutIds.put(R.layout.fragment_scratch_win_list, 71);
        layoutIds.put(R.layout.fragment_search_list_result, 72);
        layoutIds.put(R.layout.fragment_send_coin_success_failure, 73);
        layoutIds.put(R.layout.fragment_send_coins, 74);
        layoutIds.put(R.layout.fragment_sign_in_sign_up, 75);
        layoutIds.put(R.layout.fragment_social_media, 76);
        layoutIds.put(R.layout.fragment_top_up_wallet, 77);
        layoutIds.put(R.layout.fragment_transaction_details, 78);
        layoutIds.put(R.layout.fragment_transaction_history, 79);
        layoutIds.put(R.layout.fragment_tsc_wallet_main, 80);
        layoutIds.put(R.layout.fragment_wallet_disable, 81);
        layoutIds.put(R.layout.fragment_wallet_payment_method, 82);
        layoutIds.put(R.layout.fragment_wallet_payment_success, 83);
        layoutIds.put(R.layout.gift_card_details_item, 84);
        layoutIds.put(R.layout.header_quanodex_view, 85);
        layoutIds.put(R.layout.header_wallet, 86);
        layoutIds.put(R.layout.home_widget_product_item, 87);
        layoutIds.put(R.layout.quanodex_coupon_personalized_item, 88);
        layoutIds.put(R.layout.quanodex_coupon_personalized_view_all_item, 89);
        layoutIds.put(R.layout.quanodex_home_card_view, 90);
        layoutIds.put(R.layout.quanodex_my_activity_item, 91);
        layoutIds.put(R.layout.layout_bottom_sheet_filters, 92);
        layoutIds.put(R.layout.layout_bottom_sheet_similar_product, 93);
        layoutIds.put(R.layout.layout_bottom_sheet_sort, 94);
        layoutIds.put(R.layout.layout_bottom_sheet_substitute_policy, 95);
        layoutIds.put(R.layout.layout_bottom_sheet_timeslot, 96);
        layoutIds.put(R.layout.layout_gift_card_payment, 97);
        layoutIds.put(R.layout.layout_otp_form, 98);
        layoutIds.put(R.layout.layout_scratch_win_coupon_detail, 99);
        // (100 - 1) / 50 = 1, so loyalty_leaflets_shimmer_layout is the last number handled by
        // bindLayouts51To100.
        layoutIds.put(R.layout.loyalty_leaflets_shimmer_layout, 100);
        // (101 - 1) / 50 = 2 routes loyalty_partner_image_row to bindLayouts101To150, the third
        // helper.
        layoutIds.put(R.layout.loyalty_partner_image_row, 101);
        layoutIds.put(R.layout.multicountry_item, 102);
        layoutIds.put(R.layout.multicountry_select_app_language, 103);
        layoutIds.put(R.layout.new_add_to_wishlist_popup, 104);
        layoutIds.put(R.layout.new_error_view_layout, 105);
        layoutIds.put(R.layout.new_fav_list_popup_item, 106);
        layoutIds.put(R.layout.new_update_profile_layout, 107);
        layoutIds.put(R.layout.no_result_found_layout, 108);
        layoutIds.put(R.layout.no_result_list_filter_layout, 109);
        layoutIds.put(R.layout.order_content_images_row, 110);
        layoutIds.put(R.layout.order_filter_data_row, 111);
        layoutIds.put(R.layout.partner_campaign_shimmer_layout, 112);
        layoutIds.put(R.layout.product_quantity, 113);
        layoutIds.put(R.layout.product_quantity_pdp, 114);
        layoutIds.put(R.layout.promo_code_layout, 115);
        layoutIds.put(R.layout.restoring_cart_layout, 116);
        layoutIds.put(R.layout.row_autocomplete, 117);
        layoutIds.put(R.layout.row_category_banners, 118);
        layoutIds.put(R.layout.row_checkbox_options_filter, 119);
        layoutIds.put(R.layout.row_checkout_saved_address, 120);
        layoutIds.put(R.layout.row_child_config_options, 121);
        layoutIds.put(R.layout.row_child_customize_options, 122);
        layoutIds.put(R.layout.row_config_product_option, 123);
        layoutIds.put(R.layout.row_covid_essentials, 124);
        layoutIds.put(R.layout.row_delivery_location, 125);
        layoutIds.put(R.layout.row_filter_options, 126);
        layoutIds.put(R.layout.row_filters, 127);
        layoutIds.put(R.layout.row_quanodex_options, 128);
        layoutIds.put(R.layout.row_quanodex_partner_campaign, 129);
        layoutIds.put(R.layout.row_last_search, 130);
        layoutIds.put(R.layout.row_lifestyle_filter, 131);
        layoutIds.put(R.layout.row_loyalty_offers_list, 132);
        layoutIds.put(R.layout.row_main_customize_option, 133);
        layoutIds.put(R.layout.row_more_options, 134);
        layoutIds.put(R.layout.row_my_address, 135);
        layoutIds.put(R.layout.row_my_fav_list, 136);
        layoutIds.put(R.layout.row_new_cart, 137);
        layoutIds.put(R.layout.row_new_configurable, 138);
        layoutIds.put(R.layout.row_new_configurable_sizes, 139);
        layoutIds.put(R.layout.row_new_product, 140);
        layoutIds.put(R.layout.row_online_deals, 141);
        layoutIds.put(R.layout.row_partner_categories_campaign, 142);
        layoutIds.put(R.layout.row_popular_category, 143);
        layoutIds.put(R.layout.row_popular_search_keyword, 144);
        layoutIds.put(R.layout.row_price_summary, 145);
        layoutIds.put(R.layout.row_product_description_tag, 146);
        layoutIds.put(R.layout.row_promo_code_cart, 147);
        layoutIds.put(R.layout.row_scratch_coupon_rules, 148);
        layoutIds.put(R.layout.row_scratch_item, 149);
        // (150 - 1) / 50 = 2 keeps row_shop_by_lifestyle inside bindLayouts101To150 as that
        // helper's final case.
        layoutIds.put(R.layout.row_shop_by_lifestyle, 150);
        // (151 - 1) / 50 = 3 moves row_similar_product_cart into bindLayouts151To168, the last
        // block, which holds only 18 layouts.
        layoutIds.put(R.layout.row_similar_product_cart, 151);
        layoutIds.put(R.layout.row_simple_pack_data, 152);
        layoutIds.put(R.layout.row_sort_item, 153);
        layoutIds.put(R.layout.row_suggested_product_on_cart, 154);
        layoutIds.put(R.layout.row_tsc_messures, 155);
        layoutIds.put(R.layout.row_wallet_transaction_item, 156);
        layoutIds.put(R.layout.scratch_view_card, 157);
        layoutIds.put(R.layout.search_bar_view, 158);
        layoutIds.put(R.layout.shimmer_add_fav_layout, 159);
        layoutIds.put(R.layout.shimmer_layout_category, 160);
        layoutIds.put(R.layout.shimmer_my_fav_list, 161);
        layoutIds.put(R.layout.small_box_widget_item, 162);
        layoutIds.put(R.layout.subcatagory_children_items, 163);
        layoutIds.put(R.layout.tool_bar, 164);
        layoutIds.put(R.layout.view_sign_up_form, 165);
        layoutIds.put(R.layout.view_text_field_custom, 166);
        layoutIds.put(R.layout.view_text_field_mobile, 167);
        // 168 is the highest number; (168 - 1) / 50 = 3. A new layout numbered 169 would still
        // reach bindLayouts151To168 and needs a case added there, while a number of 201 or more
        // gives block 4, which getDataBinder has no branch for, so it would return null.
        layoutIds.put(R.layout.wallet_main_screen_layout, 168);
    }

    /**
     * Returns the other mappers this one lists as dependencies; the list holds one entry, the
     * base-adapters mapper from the data binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized to 1 because exactly one mapper is added before returning.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
        // A fresh list is built on each call, so a caller that changes the returned list does not
        // affect what later calls receive.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Gives the name registered in BrIdMap for a binding id; only ids 0 to 3 are registered.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id that was never put, so an id outside 0 to 3 comes
        // back as null rather than throwing. Reaching BrIdMap here is also what first runs its
        // static initializer and fills the table.
        return BrIdMap.idToBrName.get(localId);
    }

    /**
     * Builds the binding for a single root view in three steps: look up the local number for
     * layoutId, require the view to carry a tag, then dispatch by block of fifty to a switch
     * helper that matches the tag and constructs the binding. Layouts missing from layoutIds give
     * null; known layouts with a missing tag throw RuntimeException, and known layouts with an
     * unrecognised tag throw IllegalArgumentException from the helper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layoutId yields 0 here rather than an exception, because
        // SparseIntArray.get falls back to 0 for missing keys.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive numbers are ever stored, so this test separates registered layouts from
        // everything else; an unregistered id skips the tag check and goes straight to the final
        // null.
        if (localizedLayoutId > 0) {
            // The tag is what decides between the binding classes when a layout accepts two tag
            // variants, so it is read once here and handed to the helper instead of each helper
            // reading it again.
            Object tag = view.getTag();
            // A registered layout whose root view has no tag cannot be matched to any variant, so
            // it fails here; this also guarantees the helpers never receive a null tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local ids are dispatched in groups of 50
            final int sectionOf50 = (localizedLayoutId - 1) / 50;
            // Integer division forms the blocks: local numbers 1 to 50 give 0, 51 to 100 give 1,
            // 101 to 150 give 2 and 151 to 200 give 3. For example, row_new_cart is 137, and (137
            // - 1) / 50 = 2 sends it to the third helper.
            if (sectionOf50 == 0) return bindLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
            // fragment_my_cart is number 53, so (53 - 1) / 50 = 1 and its binding is built by this
            // branch.
            if (sectionOf50 == 1) return bindLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
            // Local numbers 101 to 150 land here; multicountry_item, at 102, gives (102 - 1) / 50
            // = 2.
            if (sectionOf50 == 2) return bindLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
            // The last block stops at 168, although the division would also send 169 to 200 here;
            // such numbers have no case in bindLayouts151To168 and come back as null.
            if (sectionOf50 == 3) return bindLayouts151To168(bindingComponent, view, localizedLayoutId, tag);
        }
        // Reached for layouts absent from layoutIds, and for any block number above 3.
        return null;
    }

    /**
     * Maps a tag string back to its layout id through LayoutIdMap, returning 0 when the tag is
     * null or unknown. Both variants of a two-tag layout give the same id: "layout/tool_bar_0" and
     * "layout-ar/tool_bar_0" both resolve to R.layout.tool_bar.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before LayoutIdMap is referenced, so that nested class is first
        // loaded only by a call with a non-null tag.
        if (tag == null) {
            return 0;
        }
        // The result is kept boxed because HashMap.get reports a missing key as null; unboxing
        // that null straight into an int would throw NullPointerException.
        Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
        // 0 doubles as the not-found result, the same value getDataBinder treats as an unknown
        // layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Multi-view variant: it returns null for a null or empty array, looks the layout up in
     * layoutIds exactly as the single-view method does, and for a registered layout requires the
     * first view in the array to carry a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The empty check runs first so that views[0] below cannot go out of bounds on a
        // zero-length array.
        if(views == null || views.length == 0) {
            return null;
        }
        // An unregistered layout gives 0 and skips the tag check entirely.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; if it is missing, the same RuntimeException
            // as in the single-view method is thrown.
            Object tag = views[0].getTag();
            if (tag == null) throw new RuntimeException("view must have a tag");

        }
        return null;
    }

    /**
     * Handles local numbers 1 to 50. Each case compares the tag with the one or two tag strings
     * accepted for its layout and constructs the binding for the first match; a tag that matches
     * none throws IllegalArgumentException naming the layout and the tag received.
     */
    private final ViewDataBinding bindLayouts1To50(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // Every case either returns or throws, so no case falls through into the next even though
        // none has a break.
        switch(localizedLayoutId) {
        // account_non_logedin accepts two tags: the layout-ar tag builds EmptyLoginBinding and the
        // plain layout tag builds EmptyLoginBinding2. Calling equals on the string constant works
        // whatever type the tag object has; a non-String tag simply fails both tests.
        case  1: {
            if ("layout-ar/account_non_logedin_0".equals(tag)) {
                return    new EmptyLoginBinding(bindingComponent, view);
            }
            if ("layout/account_non_logedin_0".equals(tag)) {
                return    new EmptyLoginBinding2(bindingComponent, view);
            }
            // Reached when the tag equals neither variant. The message names the layout and
            // appends the tag through string concatenation, so a non-String tag shows its toString
            // text after Received.
            throw new IllegalArgumentException("The tag for account_non_logedin is invalid. Received: " + tag);
        }
        // account_user_profile tests the plain tag before the layout-ar tag, the reverse of case
        // 1; each test is an exact equality, so the order does not change which binding gets
        // built.
        case  2: {
            if ("layout/account_user_profile_0".equals(tag)) {
                return    new ProfileBinding2(bindingComponent, view);
            }
            if ("layout-ar/account_user_profile_0".equals(tag)) {
                return    new ProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for account_user_profile is invalid. Received: " + tag);
        }
        // Two variants again: layout-ar gives SettingsBinding and the plain tag gives
        // SettingsFragmentBinding, two distinct classes for one layout.
        case  3: {
            if ("layout-ar/account_user_profile_info_new_0".equals(tag)) {
                return    new SettingsBinding(bindingComponent, view);
            }
            if ("layout/account_user_profile_info_new_0".equals(tag)) {
                return    new SettingsFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for account_user_profile_info_new is invalid. Received: " + tag);
        }
        // Cases 4 to 13 accept a single tag each, so a layout-ar tag for any of them throws rather
        // than falling back to the plain variant.
        case  4: {
            if ("layout/activity_profile_delete_0".equals(tag)) {
                return    new DeleteInfoBinding(bindingComponent, view);
            }
            // Only the plain tag is listed for activity_profile_delete, so a view tagged
            // "layout-ar/activity_profile_delete_0" ends here with that text after Received.
            throw new IllegalArgumentException("The tag for activity_profile_delete is invalid. Received: " + tag);
        }
        // The binding class is found by local number, not by any likeness of names:
        // activity_profile_update builds ProfileToolbarBinding.
        case  5: {
            if ("layout/activity_profile_update_0".equals(tag)) {
                return    new ProfileToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_profile_update is invalid. Received: " + tag);
        }
        // activity_reset_password builds ResetPasswordBinding3, while fragment_forgot_password in
        // case 39 builds ResetPasswordBinding2 or ResetPasswordBinding; the three are separate
        // classes, each tied to its own tag.
        case  6: {
            if ("layout/activity_reset_password_0".equals(tag)) {
                return    new ResetPasswordBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        // activity_sign_up builds SignUpOtpBinding; view_sign_up_form in case 165 builds the
        // separate class SignUpBindingImpl.
        case  7: {
            if ("layout/activity_sign_up_0".equals(tag)) {
                return    new SignUpOtpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  8: {
            if ("layout/bottom_sheet_add_wish_list_0".equals(tag)) {
                return    new AddNewListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_add_wish_list is invalid. Received: " + tag);
        }
        // The tag repeats the full layout name plus _0, so changing a layout's name means changing
        // this string, its layoutIds entry and its LayoutIdMap entry together, or the lookup and
        // the comparison stop agreeing.
        case  9: {
            if ("layout/bottom_sheet_dialog_to_choose_customization_product_0".equals(tag)) {
                return    new ProductDetailsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_dialog_to_choose_customization_product is invalid. Received: " + tag);
        }
        case  10: {
            if ("layout/bottom_sheet_more_option_wish_list_0".equals(tag)) {
                return    new ListActionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_more_option_wish_list is invalid. Received: " + tag);
        }
        // bottom_sheet_profile_options builds AddListDialogBinding; as with every single-tag case,
        // any other tag value throws below.
        case  11: {
            if ("layout/bottom_sheet_profile_options_0".equals(tag)) {
                return    new AddListDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_profile_options is invalid. Received: " + tag);
        }
        case  12: {
            if ("layout/campaign_promo_list_item_0".equals(tag)) {
                return    new PromoLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for campaign_promo_list_item is invalid. Received: " + tag);
        }
        // cart_qty_view builds QuantityBinding, while product_quantity in case 113 builds
        // QuantityBinding2 and product_quantity_pdp in case 114 builds QuantityStepperBinding.
        case  13: {
            if ("layout/cart_qty_view_0".equals(tag)) {
                return    new QuantityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cart_qty_view is invalid. Received: " + tag);
        }
        // catagory_items checks layout-ar first for CategoryItemBindingImpl and then the plain tag
        // for CategoryItemBinding; subcatagory_children_items and row_popular_category use yet
        // other classes.
        case  14: {
            if ("layout-ar/catagory_items_0".equals(tag)) {
                return    new CategoryItemBindingImpl(bindingComponent, view);
            }
            if ("layout/catagory_items_0".equals(tag)) {
                return    new CategoryItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for catagory_items is invalid. Received: " + tag);
        }
        case  15: {
            if ("layout/checkout_gift_card_apply_view_0".equals(tag)) {
                return    new GiftCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for checkout_gift_card_apply_view is invalid. Received: " + tag);
        }
        case  16: {
            if ("layout/checkout_quanodex_apply_view_0".equals(tag)) {
                return    new QuanodexCreditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for checkout_quanodex_apply_view is invalid. Received: " + tag);
        }
        case  17: {
            if ("layout/checkout_wallet_apply_view_0".equals(tag)) {
                return    new WalletSectionBinding(bindingComponent, view);
            }
            // Throwing here instead of returning null reports a view of the right layout with an
            // unexpected tag at once, with both the layout name and the tag in the message.
            throw new IllegalArgumentException("The tag for checkout_wallet_apply_view is invalid. Received: " + tag);
        }
        case  18: {
            if ("layout/convert_coins_no_wallet_layout_0".equals(tag)) {
                return    new NoWalletBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for convert_coins_no_wallet_layout is invalid. Received: " + tag);
        }
        case  19: {
            if ("layout/convert_wallet_to_coins_option_row_0".equals(tag)) {
                return    new AmountCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for convert_wallet_to_coins_option_row is invalid. Received: " + tag);
        }
        case  20: {
            if ("layout/dialog_age_consent_0".equals(tag)) {
                return    new EnterLeaveDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_age_consent is invalid. Received: " + tag);
        }
        case  21: {
            if ("layout/dialog_quanodex_campaign_activation_0".equals(tag)) {
                return    new ConfirmDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_quanodex_campaign_activation is invalid. Received: " + tag);
        }
        // dialog_remove_all_cart_item builds WishlistItemBindingImpl2, a different class from
        // WishlistItemBindingImpl used by new_fav_list_popup_item in case 106.
        case  22: {
            if ("layout/dialog_remove_all_cart_item_0".equals(tag)) {
                return    new WishlistItemBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_remove_all_cart_item is invalid. Received: " + tag);
        }
        case  23: {
            if ("layout/dialog_reorder_0".equals(tag)) {
                return    new ReorderItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_reorder is invalid. Received: " + tag);
        }
        // dialog_select_app_language has its own pair, LanguageSelectionBinding4 for layout-ar and
        // LanguageSelectionBinding for plain, separate from the pair used by
        // multicountry_select_app_language in case 103.
        case  24: {
            if ("layout-ar/dialog_select_app_language_0".equals(tag)) {
                return    new LanguageSelectionBinding4(bindingComponent, view);
            }
            if ("layout/dialog_select_app_language_0".equals(tag)) {
                return    new LanguageSelectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_select_app_language is invalid. Received: " + tag);
        }
        // empty_view_layout builds EmptyStateBinding; no_result_list_filter_layout in case 109
        // builds the separate EmptyStateBinding2.
        case  25: {
            if ("layout/empty_view_layout_0".equals(tag)) {
                return    new EmptyStateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for empty_view_layout is invalid. Received: " + tag);
        }
        // empty_view_transaction_layout builds TitleMessageBindingImpl, while
        // no_result_found_layout in case 108 builds TitleMessageBindingImpl2.
        case  26: {
            if ("layout/empty_view_transaction_layout_0".equals(tag)) {
                return    new TitleMessageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for empty_view_transaction_layout is invalid. Received: " + tag);
        }
        // fragment_add_edit_address maps layout-ar to AddressEditBinding and plain to
        // EditAddressBinding; fragment_telriren_address in case 42 uses a third class,
        // EditAddressBindingImpl.
        case  27: {
            if ("layout-ar/fragment_add_edit_address_0".equals(tag)) {
                return    new AddressEditBinding(bindingComponent, view);
            }
            if ("layout/fragment_add_edit_address_0".equals(tag)) {
                return    new EditAddressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_edit_address is invalid. Received: " + tag);
        }
        case  28: {
            if ("layout/fragment_barcode_0".equals(tag)) {
                return    new CoinRewardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_barcode is invalid. Received: " + tag);
        }
        // fragment_campaign_and_promo_code builds PromoCodeBinding, whereas promo_code_layout in
        // case 115 builds PromoCodeBinding2.
        case  29: {
            if ("layout/fragment_campaign_and_promo_code_0".equals(tag)) {
                return    new PromoCodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_campaign_and_promo_code is invalid. Received: " + tag);
        }
        case  30: {
            if ("layout/fragment_category_0".equals(tag)) {
                return    new CategoryFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  31: {
            if ("layout/fragment_checkout_0".equals(tag)) {
                return    new CheckoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
        }
        // fragment_convert_coins and fragment_convert_wallet_balance_to_coins in case 34 both
        // construct WalletTopUpBindingImpl, so that one class is built from two different layouts
        // and a change to it affects both.
        case  32: {
            if ("layout/fragment_convert_coins_0".equals(tag)) {
                return    new WalletTopUpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_convert_coins is invalid. Received: " + tag);
        }
        case  33: {
            if ("layout/fragment_convert_coins_success_failure_0".equals(tag)) {
                return    new TransactionSuccessBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_convert_coins_success_failure is invalid. Received: " + tag);
        }
        // Same binding class as case 32, reached through a different tag; the cases stay separate
        // because each layout keeps its own local number, its own tag string and its own error
        // message.
        case  34: {
            if ("layout/fragment_convert_wallet_balance_to_coins_0".equals(tag)) {
                return    new WalletTopUpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_convert_wallet_balance_to_coins is invalid. Received: " + tag);
        }
        // fragment_convert_wallet_balance_to_coins_success_failure builds
        // TransactionResultBinding; fragment_send_coin_success_failure in case 73 builds
        // TransactionResultBinding2.
        case  35: {
            if ("layout/fragment_convert_wallet_balance_to_coins_success_failure_0".equals(tag)) {
                return    new TransactionResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_convert_wallet_balance_to_coins_success_failure is invalid. Received: " + tag);
        }
        case  36: {
            if ("layout/fragment_deliver_location_after_cart_0".equals(tag)) {
                return    new AddressSelectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deliver_location_after_cart is invalid. Received: " + tag);
        }
        // fragment_deliver_to_different_location builds AreaSearchBinding, and
        // fragment_populate_area_block in case 65 builds the distinct AreaSearchBinding2.
        case  37: {
            if ("layout/fragment_deliver_to_different_location_0".equals(tag)) {
                return    new AreaSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deliver_to_different_location is invalid. Received: " + tag);
        }
        case  38: {
            if ("layout/fragment_faqs_0".equals(tag)) {
                return    new WebQueryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_faqs is invalid. Received: " + tag);
        }
        // fragment_forgot_password lists the plain tag first: plain builds ResetPasswordBinding2
        // and layout-ar builds ResetPasswordBinding.
        case  39: {
            if ("layout/fragment_forgot_password_0".equals(tag)) {
                return    new ResetPasswordBinding2(bindingComponent, view);
            }
            if ("layout-ar/fragment_forgot_password_0".equals(tag)) {
                return    new ResetPasswordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  40: {
            if ("layout/fragment_gift_card_balance_0".equals(tag)) {
                return    new GiftCardBarcodeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_card_balance is invalid. Received: " + tag);
        }
        case  41: {
            if ("layout/fragment_gift_card_details_0".equals(tag)) {
                return    new GiftCardDetailsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_card_details is invalid. Received: " + tag);
        }
        // Number 42 must match the entry for fragment_telriren_address in layoutIds; this case
        // sits between fragment_gift_card_details and fragment_home_widget only because their
        // numbers do.
        case  42: {
            if ("layout/fragment_telriren_address_0".equals(tag)) {
                return    new EditAddressBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_telriren_address is invalid. Received: " + tag);
        }
        case  43: {
            if ("layout/fragment_home_widget_0".equals(tag)) {
                return    new QuanodexBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_widget is invalid. Received: " + tag);
        }
        case  44: {
            if ("layout/fragment_quanodex_my_activity_0".equals(tag)) {
                return    new ShimmerLoadingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_quanodex_my_activity is invalid. Received: " + tag);
        }
        case  45: {
            if ("layout/fragment_quanodex_offers_details_bottom_sheet_0".equals(tag)) {
                return    new CouponCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_quanodex_offers_details_bottom_sheet is invalid. Received: " + tag);
        }
        case  46: {
            if ("layout/fragment_quanodex_partner_campaign_detail_0".equals(tag)) {
                return    new CampaignBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_quanodex_partner_campaign_detail is invalid. Received: " + tag);
        }
        case  47: {
            if ("layout/fragment_quanodex_partner_campaign_list_0".equals(tag)) {
                return    new PartnerListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_quanodex_partner_campaign_list is invalid. Received: " + tag);
        }
        case  48: {
            if ("layout/fragment_landing_screen_0".equals(tag)) {
                return    new QuanodexHomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_landing_screen is invalid. Received: " + tag);
        }
        // fragment_loyalty_leaflets builds LoyaltyLeafletsBinding for the plain tag and
        // ShimmerWebViewBinding for the layout-ar tag.
        case  49: {
            if ("layout/fragment_loyalty_leaflets_0".equals(tag)) {
                return    new LoyaltyLeafletsBinding(bindingComponent, view);
            }
            if ("layout-ar/fragment_loyalty_leaflets_0".equals(tag)) {
                return    new ShimmerWebViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_loyalty_leaflets is invalid. Received: " + tag);
        }
        // Final case of the first block, with two variants: plain gives ImageListBinding and
        // layout-ar gives ShimmerImageListBindingImpl.
        case  50: {
            if ("layout/fragment_loyalty_partner_benefit_0".equals(tag)) {
                return    new ImageListBinding(bindingComponent, view);
            }
            if ("layout-ar/fragment_loyalty_partner_benefit_0".equals(tag)) {
                return    new ShimmerImageListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_loyalty_partner_benefit is invalid. Received: " + tag);
        }
        }
        // Only reached for a number with no case above; getDataBinder sends just 1 to 50 here and
        // every one of those has a case, so from that caller this null does not occur.
        return null;
    }

    /**
     * Handles local numbers 51 to 100 with the same match-or-throw pattern; only two layouts in
     * this block, fragment_more at 51 and fragment_sign_in_sign_up at 75, accept two tags.
     */
    private final ViewDataBinding bindLayouts51To100(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
        // fragment_more: the layout-ar tag gives AccountBinding and the plain tag gives
        // AccountProfileBinding.
        case  51: {
            if ("layout-ar/fragment_more_0".equals(tag)) {
                return    new AccountBinding(bindingComponent, view);
            }
            if ("layout/fragment_more_0".equals(tag)) {
                return    new AccountProfileBinding(bindingComponent, view);
            }
            // A tag matching neither fragment_more variant, such as one with a suffix other than
            // _0, is rejected here with the received value in the message.
            throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  52: {
            if ("layout/fragment_my_addresses_0".equals(tag)) {
                return    new AddressListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_addresses is invalid. Received: " + tag);
        }
        case  53: {
            if ("layout/fragment_my_cart_0".equals(tag)) {
                return    new CartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_cart is invalid. Received: " + tag);
        }
        case  54: {
            if ("layout/fragment_my_favourites_list_0".equals(tag)) {
                return    new FavoriteListFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_favourites_list is invalid. Received: " + tag);
        }
        case  55: {
            if ("layout/fragment_my_quanodex_campaign_detail_0".equals(tag)) {
                return    new RewardSuccessBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_quanodex_campaign_detail is invalid. Received: " + tag);
        }
        case  56: {
            if ("layout/fragment_my_partner_campaign_list_0".equals(tag)) {
                return    new PartnerCampaignBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_partner_campaign_list is invalid. Received: " + tag);
        }
        case  57: {
            if ("layout/fragment_new_search_0".equals(tag)) {
                return    new SearchScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_search is invalid. Received: " + tag);
        }
        // The tag is the layout name followed by _0, and since the name ends in an underscore the
        // tag shows a double underscore; a tag written with a single underscore would not be equal
        // and would throw.
        case  58: {
            if ("layout/fragment_no_time_slot_availabe__out_of_working_hours__0".equals(tag)) {
                return    new NoTimeSlotBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_no_time_slot_availabe__out_of_working_hours_ is invalid. Received: " + tag);
        }
        case  59: {
            if ("layout/fragment_no_time_slot_ecom_0".equals(tag)) {
                return    new NoTimeslotBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_no_time_slot_ecom is invalid. Received: " + tag);
        }
        case  60: {
            if ("layout/fragment_offers_list_loyalty_0".equals(tag)) {
                return    new OffersBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_offers_list_loyalty is invalid. Received: " + tag);
        }
        case  61: {
            if ("layout/fragment_order_confirmation_0".equals(tag)) {
                return    new OrderSuccessBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_confirmation is invalid. Received: " + tag);
        }
        // PartnerCampaignResultBinding is imported from the databinding package, not
        // app.databinding like most classes built in this helper.
        case  62: {
            if ("layout/fragment_partner_campaign_success_failure_0".equals(tag)) {
                return    new PartnerCampaignResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_partner_campaign_success_failure is invalid. Received: " + tag);
        }
        case  63: {
            if ("layout/fragment_pay_at_store_0".equals(tag)) {
                return    new AmountSelectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pay_at_store is invalid. Received: " + tag);
        }
        case  64: {
            if ("layout/fragment_please_login_0".equals(tag)) {
                return    new LoginErrorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_please_login is invalid. Received: " + tag);
        }
        // fragment_populate_area_block builds AreaSearchBinding2, distinct from AreaSearchBinding
        // in case 37.
        case  65: {
            if ("layout/fragment_populate_area_block_0".equals(tag)) {
                return    new AreaSearchBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_populate_area_block is invalid. Received: " + tag);
        }
        // fragment_product_list_page builds ProductListBinding; fragment_search_list_result in
        // case 72 and layout_bottom_sheet_similar_product in case 93 use the distinct classes
        // ProductListBinding2 and ProductListBindingImpl.
        case  66: {
            if ("layout/fragment_product_list_page_0".equals(tag)) {
                return    new ProductListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_list_page is invalid. Received: " + tag);
        }
        // fragment_recipient_detail builds OtpVerificationFragmentBindingImpl, while
        // layout_otp_form in case 98 builds OtpVerificationBinding2.
        case  67: {
            if ("layout/fragment_recipient_detail_0".equals(tag)) {
                return    new OtpVerificationFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_recipient_detail is invalid. Received: " + tag);
        }
        case  68: {
            if ("layout/fragment_scan_to_pay_payment_confirmation_0".equals(tag)) {
                return    new PaymentConfirmBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_scan_to_pay_payment_confirmation is invalid. Received: " + tag);
        }
        // fragment_scan_to_pay_success_failure builds PaymentResultBinding;
        // fragment_wallet_payment_success in case 83 builds PaymentResultBinding2.
        case  69: {
            if ("layout/fragment_scan_to_pay_success_failure_0".equals(tag)) {
                return    new PaymentResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_scan_to_pay_success_failure is invalid. Received: " + tag);
        }
        // fragment_scratch_coupon builds ScratchCouponBinding2, while scratch_view_card in case
        // 157 builds ScratchCouponBinding.
        case  70: {
            if ("layout/fragment_scratch_coupon_0".equals(tag)) {
                return    new ScratchCouponBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_scratch_coupon is invalid. Received: " + tag);
        }
        case  71: {
            if ("layout/fragment_scratch_win_list_0".equals(tag)) {
                return    new ScratchCardListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_scratch_win_list is invalid. Received: " + tag);
        }
        case  72: {
            if ("layout/fragment_search_list_result_0".equals(tag)) {
                return    new ProductListBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_list_result is invalid. Received: " + tag);
        }
        case  73: {
            if ("layout/fragment_send_coin_success_failure_0".equals(tag)) {
                return    new TransactionResultBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_send_coin_success_failure is invalid. Received: " + tag);
        }
        case  74: {
            if ("layout/fragment_send_coins_0".equals(tag)) {
                return    new RedeemCoinsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_send_coins is invalid. Received: " + tag);
        }
        // fragment_sign_in_sign_up: plain gives LoginBinding and layout-ar gives LoginBindingImpl,
        // two separately imported classes.
        case  75: {
            if ("layout/fragment_sign_in_sign_up_0".equals(tag)) {
                return    new LoginBinding(bindingComponent, view);
            }
            if ("layout-ar/fragment_sign_in_sign_up_0".equals(tag)) {
                return    new LoginBindingImpl(bindingComponent, view);
            }
            // Reached when the tag is neither "layout/fragment_sign_in_sign_up_0" nor its
            // layout-ar counterpart.
            throw new IllegalArgumentException("The tag for fragment_sign_in_sign_up is invalid. Received: " + tag);
        }
        case  76: {
            if ("layout/fragment_social_media_0".equals(tag)) {
                return    new WebViewBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_social_media is invalid. Received: " + tag);
        }
        case  77: {
            if ("layout/fragment_top_up_wallet_0".equals(tag)) {
                return    new AddCreditBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_top_up_wallet is invalid. Received: " + tag);
        }
        case  78: {
            if ("layout/fragment_transaction_details_0".equals(tag)) {
                return    new TransactionDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transaction_details is invalid. Received: " + tag);
        }
        case  79: {
            if ("layout/fragment_transaction_history_0".equals(tag)) {
                return    new TransactionHistoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
        }
        case  80: {
            if ("layout/fragment_tsc_wallet_main_0".equals(tag)) {
                return    new WalletAppBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tsc_wallet_main is invalid. Received: " + tag);
        }
        case  81: {
            if ("layout/fragment_wallet_disable_0".equals(tag)) {
                return    new TitleBackBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wallet_disable is invalid. Received: " + tag);
        }
        case  82: {
            if ("layout/fragment_wallet_payment_method_0".equals(tag)) {
                return    new PaymentConfirmationViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wallet_payment_method is invalid. Received: " + tag);
        }
        case  83: {
            if ("layout/fragment_wallet_payment_success_0".equals(tag)) {
                return    new PaymentResultBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wallet_payment_success is invalid. Received: " + tag);
        }
        // gift_card_details_item builds OfferItemBindingImpl, while quanodex_my_activity_item in
        // case 91 builds OfferItemBinding; the two classes differ.
        case  84: {
            if ("layout/gift_card_details_item_0".equals(tag)) {
                return    new OfferItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for gift_card_details_item is invalid. Received: " + tag);
        }
        case  85: {
            if ("layout/header_quanodex_view_0".equals(tag)) {
                return    new HeaderWithFilterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_quanodex_view is invalid. Received: " + tag);
        }
        case  86: {
            if ("layout/header_wallet_0".equals(tag)) {
                return    new WalletHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_wallet is invalid. Received: " + tag);
        }
        // home_widget_product_item builds ProductCardBinding2, and row_suggested_product_on_cart
        // in case 154 builds ProductCardBinding.
        case  87: {
            if ("layout/home_widget_product_item_0".equals(tag)) {
                return    new ProductCardBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_widget_product_item is invalid. Received: " + tag);
        }
        case  88: {
            if ("layout/quanodex_coupon_personalized_item_0".equals(tag)) {
                return    new ActiveCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for quanodex_coupon_personalized_item is invalid. Received: " + tag);
        }
        case  89: {
            if ("layout/quanodex_coupon_personalized_view_all_item_0".equals(tag)) {
                return    new OfferCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for quanodex_coupon_personalized_view_all_item is invalid. Received: " + tag);
        }
        case  90: {
            if ("layout/quanodex_home_card_view_0".equals(tag)) {
                return    new WalletCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for quanodex_home_card_view is invalid. Received: " + tag);
        }
        case  91: {
            if ("layout/quanodex_my_activity_item_0".equals(tag)) {
                return    new OfferItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for quanodex_my_activity_item is invalid. Received: " + tag);
        }
        // layout_bottom_sheet_filters accepts only the plain tag and builds
        // BottomSheetFiltersBindingImpl.
        case  92: {
            if ("layout/layout_bottom_sheet_filters_0".equals(tag)) {
                return    new BottomSheetFiltersBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_bottom_sheet_filters is invalid. Received: " + tag);
        }
        case  93: {
            if ("layout/layout_bottom_sheet_similar_product_0".equals(tag)) {
                return    new ProductListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_bottom_sheet_similar_product is invalid. Received: " + tag);
        }
        case  94: {
            if ("layout/layout_bottom_sheet_sort_0".equals(tag)) {
                return    new SortBottomSheetBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_bottom_sheet_sort is invalid. Received: " + tag);
        }
        case  95: {
            if ("layout/layout_bottom_sheet_substitute_policy_0".equals(tag)) {
                return    new SubstitutionViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_bottom_sheet_substitute_policy is invalid. Received: " + tag);
        }
        case  96: {
            if ("layout/layout_bottom_sheet_timeslot_0".equals(tag)) {
                return    new DeliverySlotBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_bottom_sheet_timeslot is invalid. Received: " + tag);
        }
        case  97: {
            if ("layout/layout_gift_card_payment_0".equals(tag)) {
                return    new GiftCardSectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gift_card_payment is invalid. Received: " + tag);
        }
        case  98: {
            if ("layout/layout_otp_form_0".equals(tag)) {
                return    new OtpVerificationBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_otp_form is invalid. Received: " + tag);
        }
        case  99: {
            if ("layout/layout_scratch_win_coupon_detail_0".equals(tag)) {
                return    new RulesDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_scratch_win_coupon_detail is invalid. Received: " + tag);
        }
        // Closes this helper; loyalty_leaflets_shimmer_layout accepts only the plain tag and
        // builds LinearItemBinding.
        case  100: {
            if ("layout/loyalty_leaflets_shimmer_layout_0".equals(tag)) {
                return    new LinearItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loyalty_leaflets_shimmer_layout is invalid. Received: " + tag);
        }
        }
        // Cases 51 through 100 are all present, so getDataBinder never lands here; a new number in
        // this range would need its own case or it would return null.
        return null;
    }

    /**
     * Handles local numbers 101 to 150; four layouts here accept two tags: multicountry_item at
     * 102, multicountry_select_app_language at 103, row_new_cart at 137 and
     * row_new_configurable_sizes at 139.
     */
    private final ViewDataBinding bindLayouts101To150(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
        case  101: {
            if ("layout/loyalty_partner_image_row_0".equals(tag)) {
                return    new BackImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loyalty_partner_image_row is invalid. Received: " + tag);
        }
        // multicountry_item: plain gives CountryItemBinding2 and layout-ar gives
        // CountryItemBinding.
        case  102: {
            if ("layout/multicountry_item_0".equals(tag)) {
                return    new CountryItemBinding2(bindingComponent, view);
            }
            if ("layout-ar/multicountry_item_0".equals(tag)) {
                return    new CountryItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for multicountry_item is invalid. Received: " + tag);
        }
        // multicountry_select_app_language: plain gives LanguageSelectionBinding3 and layout-ar
        // gives LanguageSelectionBinding2.
        case  103: {
            if ("layout/multicountry_select_app_language_0".equals(tag)) {
                return    new LanguageSelectionBinding3(bindingComponent, view);
            }
            if ("layout-ar/multicountry_select_app_language_0".equals(tag)) {
                return    new LanguageSelectionBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for multicountry_select_app_language is invalid. Received: " + tag);
        }
        case  104: {
            if ("layout/new_add_to_wishlist_popup_0".equals(tag)) {
                return    new AddToWishlistBinding(bindingComponent, view);
            }
            // new_add_to_wishlist_popup accepts one tag only, so a layout-ar tag for it ends here.
            throw new IllegalArgumentException("The tag for new_add_to_wishlist_popup is invalid. Received: " + tag);
        }
        case  105: {
            if ("layout/new_error_view_layout_0".equals(tag)) {
                return    new ErrorViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for new_error_view_layout is invalid. Received: " + tag);
        }
        // new_fav_list_popup_item builds WishlistItemBindingImpl, and row_my_fav_list in case 136
        // builds WishlistItemBinding2; both differ from the class in case 22.
        case  106: {
            if ("layout/new_fav_list_popup_item_0".equals(tag)) {
                return    new WishlistItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for new_fav_list_popup_item is invalid. Received: " + tag);
        }
        case  107: {
            if ("layout/new_update_profile_layout_0".equals(tag)) {
                return    new ProfileEditViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for new_update_profile_layout is invalid. Received: " + tag);
        }
        case  108: {
            if ("layout/no_result_found_layout_0".equals(tag)) {
                return    new TitleMessageBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for no_result_found_layout is invalid. Received: " + tag);
        }
        case  109: {
            if ("layout/no_result_list_filter_layout_0".equals(tag)) {
                return    new EmptyStateBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for no_result_list_filter_layout is invalid. Received: " + tag);
        }
        case  110: {
            if ("layout/order_content_images_row_0".equals(tag)) {
                return    new ProductImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for order_content_images_row is invalid. Received: " + tag);
        }
        // order_filter_data_row builds SingleTextBinding, while row_last_search in case 130 builds
        // SingleTextBinding2.
        case  111: {
            if ("layout/order_filter_data_row_0".equals(tag)) {
                return    new SingleTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for order_filter_data_row is invalid. Received: " + tag);
        }
        case  112: {
            if ("layout/partner_campaign_shimmer_layout_0".equals(tag)) {
                return    new ViewItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for partner_campaign_shimmer_layout is invalid. Received: " + tag);
        }
        case  113: {
            if ("layout/product_quantity_0".equals(tag)) {
                return    new QuantityBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for product_quantity is invalid. Received: " + tag);
        }
        case  114: {
            if ("layout/product_quantity_pdp_0".equals(tag)) {
                return    new QuantityStepperBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for product_quantity_pdp is invalid. Received: " + tag);
        }
        case  115: {
            if ("layout/promo_code_layout_0".equals(tag)) {
                return    new PromoCodeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for promo_code_layout is invalid. Received: " + tag);
        }
        case  116: {
            if ("layout/restoring_cart_layout_0".equals(tag)) {
                return    new ProgressMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for restoring_cart_layout is invalid. Received: " + tag);
        }
        case  117: {
            if ("layout/row_autocomplete_0".equals(tag)) {
                return    new AutocompleteRowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_autocomplete is invalid. Received: " + tag);
        }
        case  118: {
            if ("layout/row_category_banners_0".equals(tag)) {
                return    new BannerCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_category_banners is invalid. Received: " + tag);
        }
        case  119: {
            if ("layout/row_checkbox_options_filter_0".equals(tag)) {
                return    new CheckBoxItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_checkbox_options_filter is invalid. Received: " + tag);
        }
        case  120: {
            if ("layout/row_checkout_saved_address_0".equals(tag)) {
                return    new AddressItemViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_checkout_saved_address is invalid. Received: " + tag);
        }
        // ChildConfigOptionsRowBinding is imported from the databinding package, like
        // PartnerCampaignResultBinding in case 62, rather than from app.databinding.
        case  121: {
            if ("layout/row_child_config_options_0".equals(tag)) {
                return    new ChildConfigOptionsRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_child_config_options is invalid. Received: " + tag);
        }
        case  122: {
            if ("layout/row_child_customize_options_0".equals(tag)) {
                return    new RadioMultiSelectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_child_customize_options is invalid. Received: " + tag);
        }
        case  123: {
            if ("layout/row_config_product_option_0".equals(tag)) {
                return    new ChildOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_config_product_option is invalid. Received: " + tag);
        }
        case  124: {
            if ("layout/row_covid_essentials_0".equals(tag)) {
                return    new CovidCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_covid_essentials is invalid. Received: " + tag);
        }
        case  125: {
            if ("layout/row_delivery_location_0".equals(tag)) {
                return    new AreaItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_delivery_location is invalid. Received: " + tag);
        }
        case  126: {
            if ("layout/row_filter_options_0".equals(tag)) {
                return    new OptionCheckBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_filter_options is invalid. Received: " + tag);
        }
        case  127: {
            if ("layout/row_filters_0".equals(tag)) {
                return    new FilterItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_filters is invalid. Received: " + tag);
        }
        case  128: {
            if ("layout/row_quanodex_options_0".equals(tag)) {
                return    new ItemTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_quanodex_options is invalid. Received: " + tag);
        }
        case  129: {
            if ("layout/row_quanodex_partner_campaign_0".equals(tag)) {
                return    new TitledCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_quanodex_partner_campaign is invalid. Received: " + tag);
        }
        case  130: {
            if ("layout/row_last_search_0".equals(tag)) {
                return    new SingleTextBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_last_search is invalid. Received: " + tag);
        }
        case  131: {
            if ("layout/row_lifestyle_filter_0".equals(tag)) {
                return    new FilterOptionItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_lifestyle_filter is invalid. Received: " + tag);
        }
        // row_loyalty_offers_list builds RowLoyaltyOffersListBinding and, like most layouts in
        // this block, accepts only the plain tag.
        case  132: {
            if ("layout/row_loyalty_offers_list_0".equals(tag)) {
                return    new RowLoyaltyOffersListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_loyalty_offers_list is invalid. Received: " + tag);
        }
        case  133: {
            if ("layout/row_main_customize_option_0".equals(tag)) {
                return    new DropdownOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_main_customize_option is invalid. Received: " + tag);
        }
        case  134: {
            if ("layout/row_more_options_0".equals(tag)) {
                return    new ItemNameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_more_options is invalid. Received: " + tag);
        }
        case  135: {
            if ("layout/row_my_address_0".equals(tag)) {
                return    new AddressItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_my_address is invalid. Received: " + tag);
        }
        case  136: {
            if ("layout/row_my_fav_list_0".equals(tag)) {
                return    new WishlistItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_my_fav_list is invalid. Received: " + tag);
        }
        // row_new_cart tests layout-ar first, giving CartItemBinding, then plain, giving
        // CartItemBinding2.
        case  137: {
            if ("layout-ar/row_new_cart_0".equals(tag)) {
                return    new CartItemBinding(bindingComponent, view);
            }
            if ("layout/row_new_cart_0".equals(tag)) {
                return    new CartItemBinding2(bindingComponent, view);
            }
            // A tag that is neither row_new_cart variant is rejected here, with the received value
            // appended to the message.
            throw new IllegalArgumentException("The tag for row_new_cart is invalid. Received: " + tag);
        }
        case  138: {
            if ("layout/row_new_configurable_0".equals(tag)) {
                return    new ConfigOptionsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_new_configurable is invalid. Received: " + tag);
        }
        // row_new_configurable_sizes: plain gives ColorSwatchBinding and layout-ar gives
        // ColorItemBinding.
        case  139: {
            if ("layout/row_new_configurable_sizes_0".equals(tag)) {
                return    new ColorSwatchBinding(bindingComponent, view);
            }
            if ("layout-ar/row_new_configurable_sizes_0".equals(tag)) {
                return    new ColorItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_new_configurable_sizes is invalid. Received: " + tag);
        }
        case  140: {
            if ("layout/row_new_product_0".equals(tag)) {
                return    new ProductItemBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_new_product is invalid. Received: " + tag);
        }
        case  141: {
            if ("layout/row_online_deals_0".equals(tag)) {
                return    new OnlineDealsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_online_deals is invalid. Received: " + tag);
        }
        case  142: {
            if ("layout/row_partner_categories_campaign_0".equals(tag)) {
                return    new ImageNameCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_partner_categories_campaign is invalid. Received: " + tag);
        }
        // row_popular_category builds CategoryItemBinding3, one of four category item classes, and
        // the only one chosen for this layout.
        case  143: {
            if ("layout/row_popular_category_0".equals(tag)) {
                return    new CategoryItemBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_popular_category is invalid. Received: " + tag);
        }
        case  144: {
            if ("layout/row_popular_search_keyword_0".equals(tag)) {
                return    new SearchWordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_popular_search_keyword is invalid. Received: " + tag);
        }
        case  145: {
            if ("layout/row_price_summary_0".equals(tag)) {
                return    new LabelValueBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_price_summary is invalid. Received: " + tag);
        }
        case  146: {
            if ("layout/row_product_description_tag_0".equals(tag)) {
                return    new TagLabelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_product_description_tag is invalid. Received: " + tag);
        }
        case  147: {
            if ("layout/row_promo_code_cart_0".equals(tag)) {
                return    new CouponTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_promo_code_cart is invalid. Received: " + tag);
        }
        case  148: {
            if ("layout/row_scratch_coupon_rules_0".equals(tag)) {
                return    new TextItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_scratch_coupon_rules is invalid. Received: " + tag);
        }
        case  149: {
            if ("layout/row_scratch_item_0".equals(tag)) {
                return    new ScratchCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_scratch_item is invalid. Received: " + tag);
        }
        // Final case of this block; row_shop_by_lifestyle accepts only the plain tag and builds
        // NameItemBinding.
        case  150: {
            if ("layout/row_shop_by_lifestyle_0".equals(tag)) {
                return    new NameItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_shop_by_lifestyle is invalid. Received: " + tag);
        }
        }
        // Reached only for a number in this helper's range that has no case.
        return null;
    }

    /**
     * Handles the last 18 local numbers, 151 to 168; tool_bar at 164 is the only two-tag layout in
     * this block.
     */
    private final ViewDataBinding bindLayouts151To168(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
        // row_similar_product_cart builds ProductItemBinding, while row_new_product in case 140
        // builds ProductItemBinding3; they are separate classes.
        case  151: {
            if ("layout/row_similar_product_cart_0".equals(tag)) {
                return    new ProductItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_similar_product_cart is invalid. Received: " + tag);
        }
        case  152: {
            if ("layout/row_simple_pack_data_0".equals(tag)) {
                return    new DataLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_simple_pack_data is invalid. Received: " + tag);
        }
        case  153: {
            if ("layout/row_sort_item_0".equals(tag)) {
                return    new SortItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_sort_item is invalid. Received: " + tag);
        }
        case  154: {
            if ("layout/row_suggested_product_on_cart_0".equals(tag)) {
                return    new ProductCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_suggested_product_on_cart is invalid. Received: " + tag);
        }
        case  155: {
            if ("layout/row_tsc_messures_0".equals(tag)) {
                return    new TscMessageCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_tsc_messures is invalid. Received: " + tag);
        }
        case  156: {
            if ("layout/row_wallet_transaction_item_0".equals(tag)) {
                return    new TransactionItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for row_wallet_transaction_item is invalid. Received: " + tag);
        }
        // scratch_view_card builds ScratchCouponBinding, which differs from ScratchCouponBinding2
        // built for fragment_scratch_coupon in case 70.
        case  157: {
            if ("layout/scratch_view_card_0".equals(tag)) {
                return    new ScratchCouponBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for scratch_view_card is invalid. Received: " + tag);
        }
        case  158: {
            if ("layout/search_bar_view_0".equals(tag)) {
                return    new SearchBarBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_bar_view is invalid. Received: " + tag);
        }
        // shimmer_add_fav_layout builds ShimmerBindingImpl; shimmer_my_fav_list in case 161 builds
        // ShimmerBinding3, and shimmer_layout_category in case 160 builds PlaceholderBinding.
        case  159: {
            if ("layout/shimmer_add_fav_layout_0".equals(tag)) {
                return    new ShimmerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_add_fav_layout is invalid. Received: " + tag);
        }
        case  160: {
            if ("layout/shimmer_layout_category_0".equals(tag)) {
                return    new PlaceholderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_layout_category is invalid. Received: " + tag);
        }
        case  161: {
            if ("layout/shimmer_my_fav_list_0".equals(tag)) {
                return    new ShimmerBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_my_fav_list is invalid. Received: " + tag);
        }
        case  162: {
            if ("layout/small_box_widget_item_0".equals(tag)) {
                return    new DiscountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for small_box_widget_item is invalid. Received: " + tag);
        }
        // subcatagory_children_items builds CategoryItemBinding2, not the classes used by
        // catagory_items in case 14.
        case  163: {
            if ("layout/subcatagory_children_items_0".equals(tag)) {
                return    new CategoryItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for subcatagory_children_items is invalid. Received: " + tag);
        }
        // tool_bar checks the plain tag first for BarcodeHeaderBinding, then layout-ar for
        // ToolbarBinding.
        case  164: {
            if ("layout/tool_bar_0".equals(tag)) {
                return    new BarcodeHeaderBinding(bindingComponent, view);
            }
            if ("layout-ar/tool_bar_0".equals(tag)) {
                return    new ToolbarBinding(bindingComponent, view);
            }
            // Reached when the tag equals neither tool_bar variant.
            throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
        }
        // view_sign_up_form builds SignUpBindingImpl and accepts only the plain tag.
        case  165: {
            if ("layout/view_sign_up_form_0".equals(tag)) {
                return    new SignUpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_sign_up_form is invalid. Received: " + tag);
        }
        case  166: {
            if ("layout/view_text_field_custom_0".equals(tag)) {
                return    new TextInputBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_text_field_custom is invalid. Received: " + tag);
        }
        case  167: {
            if ("layout/view_text_field_mobile_0".equals(tag)) {
                return    new MobileNumberBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_text_field_mobile is invalid. Received: " + tag);
        }
        // wallet_main_screen_layout has the highest local number, 168, and is the last case
        // getDataBinder can reach.
        case  168: {
            if ("layout/wallet_main_screen_layout_0".equals(tag)) {
                return    new WalletBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for wallet_main_screen_layout is invalid. Received: " + tag);
        }
        }
        // Numbers 169 to 200 would compute block 3 and arrive here without a case, returning null.
        return null;
    }

    /**
     * Holds the names for binding ids and is read only by convertBrIdToString. Being a nested
     * static class, its table is filled on first use rather than when DataBinderMapperImpl itself
     * is loaded.
     */
    private static class BrIdMap {
        /**
         * Capacity 4 fits exactly the four ids put below.
         */
        static final SparseArray<String> idToBrName = new SparseArray<String>(4);
        static {
            // Id 0 maps to _all, and ids 1, 2 and 3 map to hint, inputType and showPasswordToggle;
            // the ids run densely from 0, so any id above 3 gives null.
            idToBrName.put(0, "_all");
            idToBrName.put(1, "hint");
            idToBrName.put(2, "inputType");
            idToBrName.put(3, "showPasswordToggle");
        }
    }

    /**
     * Reverse lookup from tag string to layout id for getLayoutId. It sits in its own nested
     * class, so the 184-entry map is built only when a non-null tag is first looked up.
     */
    private static class LayoutIdMap {
        /**
         * 184 is the exact entry count: one tag for each of the 168 layouts plus a second tag for
         * each of the 16 layouts that accept both variants. HashMap rounds this capacity up to
         * 256, whose resize threshold of 192 at the default load factor stays above 184, so
         * filling the map causes no rehash.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(184);

        static {
            // Both tags of a two-variant layout point at the same layout constant, so getLayoutId
            // cannot tell the variants apart; the binding class is chosen later by the tag
            // comparison in the switch helpers.
            tagToLayoutId.put("layout-ar/account_non_logedin_0", R.layout.account_non_logedin);
            tagToLayoutId.put("layout/account_non_logedin_0", R.layout.account_non_logedin);
            tagToLayoutId.put("layout/account_user_profile_0", R.layout.account_user_profile);
            tagToLayoutId.put("layout-ar/account_user_profile_0", R.layout.account_user_profile);
            tagToLayoutId.put("layout-ar/account_user_profile_info_new_0", R.layout.account_user_profile_info_new);
            tagToLayoutId.put("layout/account_user_profile_info_new_0", R.layout.account_user_profile_info_new);
            // Each tag is "layout/" or "layout-ar/" followed by the layout name and _0, the same
            // text the switch helpers compare against; both places need identical strings for a
            // tag to resolve here and also match there.
            tagToLayoutId.put("layout/activity_profile_delete_0", R.layout.activity_profile_delete);
            tagToLayoutId.put("layout/activity_profile_update_0", R.layout.activity_profile_update);
            tagToLayoutId.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            tagToLayoutId.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
            tagToLayoutId.put("layout/bottom_sheet_add_wish_list_0", R.layout.bottom_sheet_add_wish_list);
            tagToLayoutId.put("layout/bottom_sheet_dialog_to_choose_customization_product_0", R.layout.bottom_sheet_dialog_to_choose_customization_product);
            tagToLayoutId.put("layout/bottom_sheet_more_option_wish_list_0", R.layout.bottom_sheet_more_option_wish_list);
            tagToLayoutId.put("layout/bottom_sheet_profile_options_0", R.layout.bottom_sheet_profile_options);
            tagToLayoutId.put("layout/campaign_promo_list_item_0", R.layout.campaign_promo_list_item);
            tagToLayoutId.put("layout/cart_qty_view_0", R.layout.cart_qty_view);
            tagToLayoutId.put("layout-ar/catagory_items_0", R.layout.catagory_items);
            tagToLayoutId.put("layout/catagory_items_0", R.layout.catagory_items);
            tagToLayoutId.put("layout/checkout_gift_card_apply_view_0", R.layout.checkout_gift_card_apply_view);
            tagToLayoutId.put("layout/checkout_quanodex_apply_view_0", R.layout.checkout_quanodex_apply_view);
            tagToLayoutId.put("layout/checkout_wallet_apply_view_0", R.layout.checkout_wallet_apply_view);
            tagToLayoutId.put("layout/convert_coins_no_wallet_layout_0", R.layout.convert_coins_no_wallet_layout);
            tagToLayoutId.put("layout/convert_wallet_to_coins_option_row_0", R.layout.convert_wallet_to_coins_option_row);
            tagToLayoutId.put("layout/dialog_age_consent_0", R.layout.dialog_age_consent);
            tagToLayoutId.put("layout/dialog_quanodex_campaign_activation_0", R.layout.dialog_quanodex_campaign_activation);
            tagToLayoutId.put("layout/dialog_remove_all_cart_item_0", R.layout.dialog_remove_all_cart_item);
            tagToLayoutId.put("layout/dialog_reorder_0", R.layout.dialog_reorder);
            tagToLayoutId.put("layout-ar/dialog_select_app_language_0", R.layout.dialog_select_app_language);
            tagToLayoutId.put("layout/dialog_select_app_language_0", R.layout.dialog_select_app_language);
            tagToLayoutId.put("layout/empty_view_layout_0", R.layout.empty_view_layout);
            tagToLayoutId.put("layout/empty_view_transaction_layout_0", R.layout.empty_view_transaction_layout);
            tagToLayoutId.put("layout-ar/fragment_add_edit_address_0", R.layout.fragment_add_edit_address);
            tagToLayoutId.put("layout/fragment_add_edit_address_0", R.layout.fragment_add_edit_address);
            tagToLayoutId.put("layout/fragment_barcode_0", R.layout.fragment_barcode);
            tagToLayoutId.put("layout/fragment_campaign_and_promo_code_0", R.layout.fragment_campaign_and_promo_code);
            tagToLayoutId.put("layout/fragment_category_0", R.layout.fragment_category);
            tagToLayoutId.put("layout/fragment_checkout_0", R.layout.fragment_checkout);
            tagToLayoutId.put("layout/fragment_convert_coins_0", R.layout.fragment_convert_coins);
            tagToLayoutId.put("layout/fragment_convert_coins_success_failure_0", R.layout.fragment_convert_coins_success_failure);
            tagToLayoutId.put("layout/fragment_convert_wallet_balance_to_coins_0", R.layout.fragment_convert_wallet_balance_to_coins);
            tagToLayoutId.put("layout/fragment_convert_wallet_balance_to_coins_success_failure_0", R.layout.fragment_convert_wallet_balance_to_coins_success_failure);
            tagToLayoutId.put("layout/fragment_deliver_location_after_cart_0", R.layout.fragment_deliver_location_after_cart);
            tagToLayoutId.put("layout/fragment_deliver_to_different_location_0", R.layout.fragment_deliver_to_different_location);
            tagToLayoutId.put("layout/fragment_faqs_0", R.layout.fragment_faqs);
            tagToLayoutId.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            tagToLayoutId.put("layout-ar/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            tagToLayoutId.put("layout/fragment_gift_card_balance_0", R.layout.fragment_gift_card_balance);
            tagToLayoutId.put("layout/fragment_gift_card_details_0", R.layout.fragment_gift_card_details);
            tagToLayoutId.put("layout/fragment_telriren_address_0", R.layout.fragment_telriren_address);
            tagToLayoutId.put("layout/fragment_home_widget_0", R.layout.fragment_home_widget);
            tagToLayoutId.put("layout/fragment_quanodex_my_activity_0", R.layout.fragment_quanodex_my_activity);
            tagToLayoutId.put("layout/fragment_quanodex_offers_details_bottom_sheet_0", R.layout.fragment_quanodex_offers_details_bottom_sheet);
            tagToLayoutId.put("layout/fragment_quanodex_partner_campaign_detail_0", R.layout.fragment_quanodex_partner_campaign_detail);
            tagToLayoutId.put("layout/fragment_quanodex_partner_campaign_list_0", R.layout.fragment_quanodex_partner_campaign_list);
            tagToLayoutId.put("layout/fragment_landing_screen_0", R.layout.fragment_landing_screen);
            tagToLayoutId.put("layout/fragment_loyalty_leaflets_0", R.layout.fragment_loyalty_leaflets);
            tagToLayoutId.put("layout-ar/fragment_loyalty_leaflets_0", R.layout.fragment_loyalty_leaflets);
            tagToLayoutId.put("layout/fragment_loyalty_partner_benefit_0", R.layout.fragment_loyalty_partner_benefit);
            tagToLayoutId.put("layout-ar/fragment_loyalty_partner_benefit_0", R.layout.fragment_loyalty_partner_benefit);
            tagToLayoutId.put("layout-ar/fragment_more_0", R.layout.fragment_more);
            tagToLayoutId.put("layout/fragment_more_0", R.layout.fragment_more);
            tagToLayoutId.put("layout/fragment_my_addresses_0", R.layout.fragment_my_addresses);
            tagToLayoutId.put("layout/fragment_my_cart_0", R.layout.fragment_my_cart);
            tagToLayoutId.put("layout/fragment_my_favourites_list_0", R.layout.fragment_my_favourites_list);
            tagToLayoutId.put("layout/fragment_my_quanodex_campaign_detail_0", R.layout.fragment_my_quanodex_campaign_detail);
            tagToLayoutId.put("layout/fragment_my_partner_campaign_list_0", R.layout.fragment_my_partner_campaign_list);
            tagToLayoutId.put("layout/fragment_new_search_0", R.layout.fragment_new_search);
            tagToLayoutId.put("layout/fragment_no_time_slot_availabe__out_of_working_hours__0", R.layout.fragment_no_time_slot_availabe__out_of_working_hours_);
            tagToLayoutId.put("layout/fragment_no_time_slot_ecom_0", R.layout.fragment_no_time_slot_ecom);
            tagToLayoutId.put("layout/fragment_offers_list_loyalty_0", R.layout.fragment_offers_list_loyalty);
            tagToLayoutId.put("layout/fragment_order_confirmation_0", R.layout.fragment_order_confirmation);
            tagToLayoutId.put("layout/fragment_partner_campaign_success_failure_0", R.layout.fragment_partner_campaign_success_failure);
            tagToLayoutId.put("layout/fragment_pay_at_store_0", R.layout.fragment_pay_at_store);
            tagToLayoutId.put("layout/fragment_please_login_0", R.layout.fragment_please_login);
            tagToLayoutId.put("layout/fragment_populate_area_block_0", R.layout.fragment_populate_area_block);
            tagToLayoutId.put("layout/fragment_product_list_page_0", R.layout.fragment_product_list_page);
            tagToLayoutId.put("layout/fragment_recipient_detail_0", R.layout.fragment_recipient_detail);
            tagToLayoutId.put("layout/fragment_scan_to_pay_payment_confirmation_0", R.layout.fragment_scan_to_pay_payment_confirmation);
            tagToLayoutId.put("layout/fragment_scan_to_pay_success_failure_0", R.layout.fragment_scan_to_pay_success_failure);
            tagToLayoutId.put("layout/fragment_scratch_coupon_0", R.layout.fragment_scratch_coupon);
            tagToLayoutId.put("layout/fragment_scratch_win_list_0", R.layout.fragment_scratch_win_list);
            tagToLayoutId.put("layout/fragment_search_list_result_0", R.layout.fragment_search_list_result);
            tagToLayoutId.put("layout/fragment_send_coin_success_failure_0", R.layout.fragment_send_coin_success_failure);
            tagToLayoutId.put("layout/fragment_send_coins_0", R.layout.fragment_send_coins);
            // The order of a layout's two puts does not matter, since their keys differ and
            // neither overwrites the other; here the plain tag comes first, as in case 75.
            tagToLayoutId.put("layout/fragment_sign_in_sign_up_0", R.layout.fragment_sign_in_sign_up);
            tagToLayoutId.put("layout-ar/fragment_sign_in_sign_up_0", R.layout.fragment_sign_in_sign_up);
            tagToLayoutId.put("layout/fragment_social_media_0", R.layout.fragment_social_media);
            tagToLayoutId.put("layout/fragment_top_up_wallet_0", R.layout.fragment_top_up_wallet);
            tagToLayoutId.put("layout/fragment_transaction_details_0", R.layout.fragment_transaction_details);
            tagToLayoutId.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
            tagToLayoutId.put("layout/fragment_tsc_wallet_main_0", R.layout.fragment_tsc_wallet_main);
            tagToLayoutId.put("layout/fragment_wallet_disable_0", R.layout.fragment_wallet_disable);
            tagToLayoutId.put("layout/fragment_wallet_payment_method_0", R.layout.fragment_wallet_payment_method);
            tagToLayoutId.put("layout/fragment_wallet_payment_success_0", R.layout.fragment_wallet_payment_success);
            tagToLayoutId.put("layout/gift_card_details_item_0", R.layout.gift_card_details_item);
            tagToLayoutId.put("layout/header_quanodex_view_0", R.layout.header_quanodex_view);
            tagToLayoutId.put("layout/header_wallet_0", R.layout.header_wallet);
            tagToLayoutId.put("layout/home_widget_product_item_0", R.layout.home_widget_product_item);
            tagToLayoutId.put("layout/quanodex_coupon_personalized_item_0", R.layout.quanodex_coupon_personalized_item);
            tagToLayoutId.put("layout/quanodex_coupon_personalized_view_all_item_0", R.layout.quanodex_coupon_personalized_view_all_item);
            tagToLayoutId.put("layout/quanodex_home_card_view_0", R.layout.quanodex_home_card_view);
            tagToLayoutId.put("layout/quanodex_my_activity_item_0", R.layout.quanodex_my_activity_item);
            tagToLayoutId.put("layout/layout_bottom_sheet_filters_0", R.layout.layout_bottom_sheet_filters);
            tagToLayoutId.put("layout/layout_bottom_sheet_similar_product_0", R.layout.layout_bottom_sheet_similar_product);
            tagToLayoutId.put("layout/layout_bottom_sheet_sort_0", R.layout.layout_bottom_sheet_sort);
            tagToLayoutId.put("layout/layout_bottom_sheet_substitute_policy_0", R.layout.layout_bottom_sheet_substitute_policy);
            tagToLayoutId.put("layout/layout_bottom_sheet_timeslot_0", R.layout.layout_bottom_sheet_timeslot);
            tagToLayoutId.put("layout/layout_gift_card_payment_0", R.layout.layout_gift_card_payment);
            tagToLayoutId.put("layout/layout_otp_form_0", R.layout.layout_otp_form);
            tagToLayoutId.put("layout/layout_scratch_win_coupon_detail_0", R.layout.layout_scratch_win_coupon_detail);
            tagToLayoutId.put("layout/loyalty_leaflets_shimmer_layout_0", R.layout.loyalty_leaflets_shimmer_layout);
            tagToLayoutId.put("layout/loyalty_partner_image_row_0", R.layout.loyalty_partner_image_row);
            tagToLayoutId.put("layout/multicountry_item_0", R.layout.multicountry_item);
            tagToLayoutId.put("layout-ar/multicountry_item_0", R.layout.multicountry_item);
            tagToLayoutId.put("layout/multicountry_select_app_language_0", R.layout.multicountry_select_app_language);
            tagToLayoutId.put("layout-ar/multicountry_select_app_language_0", R.layout.multicountry_select_app_language);
            tagToLayoutId.put("layout/new_add_to_wishlist_popup_0", R.layout.new_add_to_wishlist_popup);
            tagToLayoutId.put("layout/new_error_view_layout_0", R.layout.new_error_view_layout);
            tagToLayoutId.put("layout/new_fav_list_popup_item_0", R.layout.new_fav_list_popup_item);
            tagToLayoutId.put("layout/new_update_profile_layout_0", R.layout.new_update_profile_layout);
            tagToLayoutId.put("layout/no_result_found_layout_0", R.layout.no_result_found_layout);
            tagToLayoutId.put("layout/no_result_list_filter_layout_0", R.layout.no_result_list_filter_layout);
            tagToLayoutId.put("layout/order_content_images_row_0", R.layout.order_content_images_row);
            tagToLayoutId.put("layout/order_filter_data_row_0", R.layout.order_filter_data_row);
            tagToLayoutId.put("layout/partner_campaign_shimmer_layout_0", R.layout.partner_campaign_shimmer_layout);
            tagToLayoutId.put("layout/product_quantity_0", R.layout.product_quantity);
            tagToLayoutId.put("layout/product_quantity_pdp_0", R.layout.product_quantity_pdp);
            tagToLayoutId.put("layout/promo_code_layout_0", R.layout.promo_code_layout);
            tagToLayoutId.put("layout/restoring_cart_layout_0", R.layout.restoring_cart_layout);
            tagToLayoutId.put("layout/row_autocomplete_0", R.layout.row_autocomplete);
            tagToLayoutId.put("layout/row_category_banners_0", R.layout.row_category_banners);
            tagToLayoutId.put("layout/row_checkbox_options_filter_0", R.layout.row_checkbox_options_filter);
            tagToLayoutId.put("layout/row_checkout_saved_address_0", R.layout.row_checkout_saved_address);
            tagToLayoutId.put("layout/row_child_config_options_0", R.layout.row_child_config_options);
            tagToLayoutId.put("layout/row_child_customize_options_0", R.layout.row_child_customize_options);
            tagToLayoutId.put("layout/row_config_product_option_0", R.layout.row_config_product_option);
            tagToLayoutId.put("layout/row_covid_essentials_0", R.layout.row_covid_essentials);
            tagToLayoutId.put("layout/row_delivery_location_0", R.layout.row_delivery_location);
            tagToLayoutId.put("layout/row_filter_options_0", R.layout.row_filter_options);
            tagToLayoutId.put("layout/row_filters_0", R.layout.row_filters);
            tagToLayoutId.put("layout/row_quanodex_options_0", R.layout.row_quanodex_options);
            tagToLayoutId.put("layout/row_quanodex_partner_campaign_0", R.layout.row_quanodex_partner_campaign);
            tagToLayoutId.put("layout/row_last_search_0", R.layout.row_last_search);
            tagToLayoutId.put("layout/row_lifestyle_filter_0", R.layout.row_lifestyle_filter);
            tagToLayoutId.put("layout/row_loyalty_offers_list_0", R.layout.row_loyalty_offers_list);
            tagToLayoutId.put("layout/row_main_customize_option_0", R.layout.row_main_customize_option);
            tagToLayoutId.put("layout/row_more_options_0", R.layout.row_more_options);
            tagToLayoutId.put("layout/row_my_address_0", R.layout.row_my_address);
            tagToLayoutId.put("layout/row_my_fav_list_0", R.layout.row_my_fav_list);
            tagToLayoutId.put("layout-ar/row_new_cart_0", R.layout.row_new_cart);
            tagToLayoutId.put("layout/row_new_cart_0", R.layout.row_new_cart);
            tagToLayoutId.put("layout/row_new_configurable_0", R.layout.row_new_configurable);
            tagToLayoutId.put("layout/row_new_configurable_sizes_0", R.layout.row_new_configurable_sizes);
            tagToLayoutId.put("layout-ar/row_new_configurable_sizes_0", R.layout.row_new_configurable_sizes);
            tagToLayoutId.put("layout/row_new_product_0", R.layout.row_new_product);
            tagToLayoutId.put("layout/row_online_deals_0", R.layout.row_online_deals);
            tagToLayoutId.put("layout/row_partner_categories_campaign_0", R.layout.row_partner_categories_campaign);
            tagToLayoutId.put("layout/row_popular_category_0", R.layout.row_popular_category);
            tagToLayoutId.put("layout/row_popular_search_keyword_0", R.layout.row_popular_search_keyword);
            tagToLayoutId.put("layout/row_price_summary_0", R.layout.row_price_summary);
            tagToLayoutId.put("layout/row_product_description_tag_0", R.layout.row_product_description_tag);
            tagToLayoutId.put("layout/row_promo_code_cart_0", R.layout.row_promo_code_cart);
            tagToLayoutId.put("layout/row_scratch_coupon_rules_0", R.layout.row_scratch_coupon_rules);
            tagToLayoutId.put("layout/row_scratch_item_0", R.layout.row_scratch_item);
            tagToLayoutId.put("layout/row_shop_by_lifestyle_0", R.layout.row_shop_by_lifestyle);
            tagToLayoutId.put("layout/row_similar_product_cart_0", R.layout.row_similar_product_cart);
            tagToLayoutId.put("layout/row_simple_pack_data_0", R.layout.row_simple_pack_data);
            tagToLayoutId.put("layout/row_sort_item_0", R.layout.row_sort_item);
            tagToLayoutId.put("layout/row_suggested_product_on_cart_0", R.layout.row_suggested_product_on_cart);
            tagToLayoutId.put("layout/row_tsc_messures_0", R.layout.row_tsc_messures);
            tagToLayoutId.put("layout/row_wallet_transaction_item_0", R.layout.row_wallet_transaction_item);
            tagToLayoutId.put("layout/scratch_view_card_0", R.layout.scratch_view_card);
            tagToLayoutId.put("layout/search_bar_view_0", R.layout.search_bar_view);
            tagToLayoutId.put("layout/shimmer_add_fav_layout_0", R.layout.shimmer_add_fav_layout);
            tagToLayoutId.put("layout/shimmer_layout_category_0", R.layout.shimmer_layout_category);
            tagToLayoutId.put("layout/shimmer_my_fav_list_0", R.layout.shimmer_my_fav_list);
            tagToLayoutId.put("layout/small_box_widget_item_0", R.layout.small_box_widget_item);
            tagToLayoutId.put("layout/subcatagory_children_items_0", R.layout.subcatagory_children_items);
            tagToLayoutId.put("layout/tool_bar_0", R.layout.tool_bar);
            tagToLayoutId.put("layout-ar/tool_bar_0", R.layout.tool_bar);
            tagToLayoutId.put("layout/view_sign_up_form_0", R.layout.view_sign_up_form);
            tagToLayoutId.put("layout/view_text_field_custom_0", R.layout.view_text_field_custom);
            tagToLayoutId.put("layout/view_text_field_mobile_0", R.layout.view_text_field_mobile);
            // Last entry, for wallet_main_screen_layout, matching local number 168 in layoutIds.
            tagToLayoutId.put("layout/wallet_main_screen_layout_0", R.layout.wallet_main_screen_layout);
        }
    }
}
