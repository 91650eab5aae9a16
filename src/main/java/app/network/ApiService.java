package app.network;

import com.google.gson.m_2;
import com.dornerel.jo.data_model.autocomplete_model.AutocompleteResponse;
import com.dornerel.jo.data_model.campaign_coupon_model.ApplyRemoveCouponResponse;
import com.dornerel.jo.data_model.delivery_model.DeliveryResponse;
import com.dornerel.jo.data_model.menu_model.MenuResponse;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.product_filter_model.FilterResponse;
import com.dornerel.jo.data_model.product_list_model.ProductListResponse;
import com.dornerel.jo.data_model.product_list_model.SearchListResponse;
import com.dornerel.jo.data_model.substitution_model.SubstitutionResponse;
import com.dornerel.jo.data_model.wishlist_name_model.WishListNameResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import app.widget.model.WidgetResponse;

/**
 * <h1>Api service</h1>
 * This interface declares all the network calls of the app
 */

public interface ApiService {
	
	//Service 1 : Get Interests List
	@POST("getInterests")
	Call<m_2> getInterests(@QueryMap Map<String, String> mapRequest);
	
	//Service 2: Get Home Store Widget Info
	@POST("homeStoreWidgetInfo")
	Call<NewHomeStoreModel> getHomeStoreWidgetInfo(@Body Map<String, String> mapRequest);
	
	//Service 3: Get Generic Webservice
	@POST("/mobile/api/{serviceName}")
	Call<com.google.gson.m_2> executeMobileServiceRaw(
			@Path(value = "serviceName") String serviceName,
			@Body Map<String, String> mapRequest
	);
	
	//Service 4: Fetch Widget List Info
	@POST("fetchWidgetListInfo")
	Call<WidgetResponse> fetchWidgetListInfo(
			@Body Map<String, String> mapRequest
	);

    @POST("addcartitem")
    Call<m_2> addCartItem(@QueryMap Map<String, String> requestParams);

    @POST("signin")
    Call<m_2> signIn(@QueryMap Map<String, String> requestParams);

    @POST("setsubstoreconfigurations")
    Call<m_2> setSubstoreConfigurations(@QueryMap Map<String, String> requestParams);

    @POST("substoredetails")
    Call<DeliveryResponse> getSubstoreDetails(@QueryMap Map<String, String> requestParams);

    @POST("fetchAllCampaigns")
    Call<m_2> fetchAllCampaigns(@Body LinkedHashMap<String, String> requestParams);

    @POST("verifyAreaInRush")
    Call<m_2> verifyAreaInRush(@Body LinkedHashMap<String, String> requestParams);

    @POST("setSubstitutionProducts")
    Call<m_2> setSubstitutionProducts(@QueryMap Map<String, String> requestParams);

    @POST("getSubstitutionProducts")
    Call<SubstitutionResponse> getSubstitutionProducts(@QueryMap Map<String, String> requestParams);
    
    /**
     * The leading slash makes this path absolute from the host root. Any path in the base URL is
     * dropped here, while paths without a slash are added after the base URL's path.
     */
    @POST("/mobile/api/{serviceName}")
    Call<ProductListResponse> getMobileProductList(@Path("serviceName") String serviceName, @Body LinkedHashMap<String, Object> requestParams);


    @POST("removecartitem")
    Call<m_2> removeCartItem(@QueryMap Map<String, String> requestParams);

    @POST("updatecartitem")
    Call<m_2> updateCartItem(@QueryMap Map<String, String>    requestParams);

    @POST("addallitemstowishlist")
    Call<m_2> addAllItemsToWishlist(@QueryMap Map<String, String> requestParams);

    @POST("getwishlists")
    Call<WishListNameResponse> getWishlists(@QueryMap Map<String, String> requestParams);

    @POST("CreateWishlist")
    Call<m_2> createWishlist(@Body LinkedHashMap<String, String> requestParams);

    @POST("additemtowishlist")
    Call<m_2> addItemToWishlist(@QueryMap Map<String, String> requestParams);

    @POST("removeitemfromwishlist")
    Call<m_2> removeItemFromWishlist(@QueryMap Map<String, String> requestParams);

    @POST("renamewishlist")
    Call<m_2> renameWishlist(@QueryMap Map<String, String> requestParams);

    /**
     * The Authorization header value is sent exactly as given. Any scheme prefix must be part of
     * userToken.
     */
    @POST("verifyReceipient")
    Call<m_2> verifyRecipient(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestParams);

    @POST("deletewishlist")
    Call<m_2> deleteWishlist(@QueryMap Map<String, String> requestParams);

    @POST("setTimeSlot")
    Call<m_2> setTimeSlot(@Body LinkedHashMap<String, String> requestParams);

    @POST("getWalletId")
    Call<m_2> getWalletId(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestParams);

    @POST("verifiedProfile")
    Call<m_2> verifyProfile(@Body LinkedHashMap<String, String> requestParams);

    /**
     * Call<Void> throws away any response body. Only the status of the request can be read.
     */
    @GET("1p.jpg")
    Call<Void> fetchProductImage(@QueryMap LinkedHashMap<String, String> requestParams);

    /**
     * Same path as fetchProductImage, but the values are Objects, and Retrofit turns each one into
     * a string for the query.
     */
    @GET("1p.jpg")
    Call<Void> fetchProductImageMap(@QueryMap LinkedHashMap<String, Object> requestParams);


    /**
     * A raw RequestBody is sent as given. The caller sets its media type and encoding.
     */
    @POST("registerUser")
    Call<m_2> registerUser(@Body RequestBody jsonObject);

    @POST("sendQuery")
    Call<m_2> sendQuery(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("updateCustomerDetail")
    Call<m_2> updateCustomerDetail(@Body RequestBody requestBody);

    @POST("getCustomerDetail")
    Call<m_2> getCustomerDetail(@QueryMap LinkedHashMap<String, String> requestParams);

    @POST("customerprofile")
    Call<m_2> getCustomerProfile(@QueryMap Map<String, String> requestParams);

    @POST("customerprofileupdate")
    Call<m_2> updateCustomerProfile(@QueryMap Map<String, String> requestParams);

    @POST("getOrderDetails")
    Call<m_2> getOrderDetails(@Body LinkedHashMap<String, String> requestParams);

    @POST("getAllOrders")
    Call<m_2> getAllOrders(@Body HashMap<String, String> requestParams);

    /**
     * Same endpoint as getOrderDetails. A HashMap body has no fixed key order.
     */
    @POST("getOrderDetails")
    Call<m_2> getOrderDetailsByMap(@Body HashMap<String, String> requestParams);

    @POST("getTimeslotInfo")
    Call<m_2> getTimeslotInfo(@Body LinkedHashMap<String, String> requestParams);

    @POST("getcartitems")
    Call<m_2> getCartItems(@QueryMap Map<String, String> requestParams);

    @POST("productdetails")
    Call<m_2> getProductDetails(@Body Map<String, String> requestParams);

    @POST("getwishlistitems")
    Call<m_2> getWishlistItems(@QueryMap Map<String, String> requestParams);

    @POST("moveAllCartItemToWishlist")
    Call<m_2> moveAllCartItemsToWishlist(@Body LinkedHashMap<String, String> requestParams);

    @POST("removeupdatecartitem")
    Call<m_2> removeUpdateCartItem(@QueryMap LinkedHashMap<String, String> requestParams);

    @POST("leaflets")
    Call<m_2> getLeaflets(@QueryMap Map<String, String> requestParams);

    @POST("forgotpassword")
    Call<m_2> forgotPassword(@QueryMap Map<String, String> requestParams);

    @POST("getblock")
    Call<m_2> getBlock(@QueryMap Map<String, String> requestParams);

    @POST("resetpassword")
    Call<m_2> resetPassword(@Body HashMap<String, String> requestParams);

    @POST("getallcmsPages")
    Call<m_2> getAllCmsPages(@QueryMap Map<String, String> requestParams);

    @POST("validateresetpasswordtoken")
    Call<m_2> validateResetPasswordToken(@Body HashMap<String, String> requestParams);

    @POST("registerpush")
    Call<m_2> registerPush(@QueryMap Map<String, String> requestParams);

    @POST("getrelatedproducts")
    Call<m_2> getRelatedProducts(@QueryMap Map<String, String> requestParams);

    @POST("categoryData")
    Call<m_2> getCategoryData(@Body LinkedHashMap<String, String> requestParams);

    @POST("deleteAccount")
    Call<m_2> deleteAccount(@Body LinkedHashMap<String, String> requestParams);

    @POST("profileCompletionInfo")
    Call<m_2> getProfileCompletionInfo(@Body LinkedHashMap<String, String> requestParams);

    @POST("searchWidgets")
    Call<m_2> searchWidgets(@Body LinkedHashMap<String, String> requestParams);

    @POST("quanodexPartnerCampaigns")
    Call<m_2> getQuanodexPartnerCampaigns(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("quanodexHomeDetails")
    Call<m_2> getQuanodexHomeDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("quanodexTransactionDetails")
    Call<m_2> getQuanodexTransactionDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);
    //quanodexTransactionDetails

    @POST("redeemedQuanodexPartnerCampaigns")
    Call<m_2> getRedeemedQuanodexPartnerCampaigns(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, Object> requestMap);

    @POST("quanodexPartnerCategories")
    Call<m_2> getQuanodexPartnerCategories(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("partnerCampaignRedeem")
    Call<m_2> redeemPartnerCampaign(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("sendQuanodexCoins")
    Call<m_2> sendQuanodexCoins(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("quanodexCouponActivation")
    Call<m_2> activateQuanodexCoupon(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("walletDetails") // "walletDetails"
    Call<m_2> getWalletDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    /**
     * Takes a prepared Gson JSON object as the body instead of a map, so nested values can be
     * sent.
     */
    @POST("payStatus") // "payStatus"
    Call<m_2> getPayStatus(@Header(value = "Authorization") String userToken, @Body m_2 jsonObject);

    @POST("checkoutWithPayment") // "checkoutWithPayment"
    Call<m_2> checkoutWithPayment(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("walletTxnHistory") // "walletTxnHistory"
    Call<m_2> getWalletTxnHistory(@Header(value = "Authorization") String userToken, @Body m_2 jsonObject);

    @POST("walletPaymentMethod") // "walletPaymentMethod"
    Call<m_2> getWalletPaymentMethod(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("applyLoyaltyPoints") // "applyLoyaltyPoints"
    Call<m_2> applyLoyaltyPoints(@Header(value = "Authorization") String userToken, @Body m_2 jsonObject);

    @POST("removeLoyaltyPoints") // "removeLoyaltyPoints"
    Call<m_2> removeLoyaltyPoints(@Header(value = "Authorization") String userToken, @Body m_2 jsonObject);

    @POST("loadwallet") // "loadwallet"
    Call<m_2> loadWallet(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("applyWalletCredit") // "applyWalletCredit"
    Call<m_2> applyWalletCredit(@Header(value = "Authorization") String userToken, @Body m_2 jsonObject);

    @POST("removeWalletCredit") // "removeWalletCredit"
    Call<m_2> removeWalletCredit(@Header(value = "Authorization") String userToken, @Body m_2 jsonObject);

    @POST("getGiftCardDetails") // "getGiftCardDetails"
    Call<m_2> getGiftCardDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("applyGiftCard") // "applyGiftCard"
    Call<m_2> applyGiftCard(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("removeGiftCard") // "removeGiftCard"
    Call<m_2> removeGiftCard(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("removeallcartitem")
    Call<m_2> removeAllCartItems(@QueryMap Map<String, String> requestParams);

    @POST("setCouponOnCart")
    Call<ApplyRemoveCouponResponse> setCouponOnCart(@Body LinkedHashMap<String, String> requestParams);

    @POST("suggestedProductOnCart") // "suggestedProductOnCart"
    Call<m_2> getSuggestedProductOnCart(@Body LinkedHashMap<String, String> requestParams);

    @POST("scratch/coupon") // "scratch/coupon"
    Call<m_2> applyScratchCoupon(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("resendOtp") // "resendOtp"
    Call<m_2> resendOtp(@QueryMap Map<String, String> requestMap);

    @POST("scratch/coupon/list") // "scratch/coupon/list"
    Call<m_2> listScratchCoupons(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("removeaddress")
    Call<m_2> removeAddress(@Body LinkedHashMap<String, String> requestParams);

    @POST("BookeyPaymentStatus") // "BookeyPaymentStatus"
    Call<m_2> bookeyPaymentStatus(@Body m_2 jsonObject);

    /**
     * A multipart upload. Each named RequestBody becomes one form part. The image part carries its
     * own name and filename from the MultipartBody.Part.
     */
    @POST("uploadCustomerProfilePicture")
    @Multipart
    Call<m_2> uploadCustomerProfilePicture(@Header(value = "Authorization") String userToken,
                                          @Part("store") RequestBody packageName,
                                          @Part("customerId") RequestBody customerId,
                                          @Part MultipartBody.Part image,
                                          @Part("vertical") RequestBody verticalName,
                                          @Part("isProfilePicture") RequestBody isProfile);

    @POST("removeCustomerProfilePicture")
    Call<m_2> removeCustomerProfilePicture(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("initiateScanTransaction")
    Call<m_2> initiateScanTransaction(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("getReceipt")
    Call<m_2> getReceipt(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("payScanTransaction")
    Call<m_2> payScanTransaction(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("daldaNoBalance")
    Call<m_2> daldaNoBalance(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("mofluidreorder")
    Call<m_2> mofluidReorder(@Body Map<String, String> requestParams);

    @POST("setAgeConsent")
    Call<m_2> setAgeConsent(@Body Map<String, String> requestParams);

    @POST("menu")
    Call<MenuResponse> getMenu(@QueryMap Map<String, String> param);

    /**
     * Object values go into the query through their string form.
     */
    @POST("getproductsbybarcode")
    Call<m_2> getProductsByBarcode(@QueryMap Map<String, Object> param);

    @POST("multisearch")
    Call<m_2> multiSearch(@QueryMap Map<String, String> params);

    /**
     * These methods share one dynamic path, so serviceName decides which server operation runs.
     * The caller must pick the method whose return type matches the reply, or parsing fails.
     */
    @POST("/mobile/api/{serviceName}")
    Call<List<FilterResponse>> getMobileFilters(
            @Path("serviceName") String serviceName,
            @QueryMap Map<String, String> params
    );

    @POST("/mobile/api/{serviceName}") // ← Same endpoint
    Call<AutocompleteResponse> getMobileAutocomplete(
            @Path("serviceName") String serviceName,
            @QueryMap Map<String, String> params
    );

    @POST("/mobile/api/{serviceName}") // ← Same endpoint
    Call<SearchListResponse> getMobileSearchList(
            @Path("serviceName") String serviceName,
            @Body LinkedHashMap<String, Object> params
    );

    /**
     * Sends the map as a JSON body and returns the reply as an untyped Gson value.
     * executeMobileServiceRaw does the same, but its path has no leading slash difference.
     */
    @POST("/mobile/api/{serviceName}")
    Call<m_2> executeMobileService(
            @Path("serviceName") String serviceName,
            @Body Map<String, String> requestParams
    );
}
