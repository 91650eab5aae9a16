/*
 * Declares the app's HTTP endpoints for Retrofit: each method only builds a Call, and nothing is
 * sent until the caller runs execute or enqueue on it. Paths without a leading slash resolve under
 * the base URL the Retrofit instance was built with, while the '/mobile/api/{serviceName}' methods
 * resolve from the host root and take the operation name as a path segment. Requests carry data in
 * one of three ways: as query parameters on a POST with an empty body, as a JSON body built from a
 * map or JsonObject, or as a prebuilt or multipart RequestBody. Methods with a userToken parameter
 * send it as the Authorization header.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
	Call<JsonObject> getInterests(@QueryMap Map<String, String> mapRequest);
	
	//Service 2: Get Home Store Widget Info
	@POST("homeStoreWidgetInfo")
	Call<NewHomeStoreModel> getHomeStoreWidgetInfo(@Body Map<String, String> mapRequest);
	
	//Service 3: Get Generic Webservice
	@POST("/mobile/api/{serviceName}")
	Call<JsonObject> executeMobileServiceRaw(
			@Path(value = "serviceName") String serviceName,
			@Body Map<String, String> mapRequest
	);
	
	//Service 4: Fetch Widget List Info
	@POST("fetchWidgetListInfo")
	Call<WidgetResponse> fetchWidgetListInfo(
			@Body Map<String, String> mapRequest
	);

    /**
     * addcartitem and the other lowercase cart, wishlist and profile calls put every map entry in
     * the URL query string; Retrofit throws IllegalArgumentException for a null map, null key or
     * null value before anything is sent.
     */
    @POST("addcartitem")
    Call<JsonObject> addCartItem(@QueryMap Map<String, String> requestParams);

    @POST("signin")
    Call<JsonObject> signIn(@QueryMap Map<String, String> requestParams);

    @POST("setsubstoreconfigurations")
    Call<JsonObject> setSubstoreConfigurations(@QueryMap Map<String, String> requestParams);

    /**
     * The reply is converted straight into DeliveryResponse rather than kept as raw JSON; a reply
     * whose types cannot be mapped onto that model fails in conversion and goes to onFailure
     * instead of onResponse.
     */
    @POST("substoredetails")
    Call<DeliveryResponse> getSubstoreDetails(@QueryMap Map<String, String> requestParams);

    /**
     * The map is written as one JSON object in the body; a LinkedHashMap keeps keys in the order
     * they were put, so the request lists fields in that order.
     */
    @POST("fetchAllCampaigns")
    Call<JsonObject> fetchAllCampaigns(@Body LinkedHashMap<String, String> requestParams);

    @POST("verifyAreaInRush")
    Call<JsonObject> verifyAreaInRush(@Body LinkedHashMap<String, String> requestParams);

    @POST("setSubstitutionProducts")
    Call<JsonObject> setSubstitutionProducts(@QueryMap Map<String, String> requestParams);

    /**
     * Reads the reply into SubstitutionResponse, while the set call above returns a raw
     * JsonObject.
     */
    @POST("getSubstitutionProducts")
    Call<SubstitutionResponse> getSubstitutionProducts(@QueryMap Map<String, String> requestParams);
    
    /**
     * The leading slash makes this path resolve from the host root, dropping any path the base URL
     * carries. serviceName fills a single segment and is percent-encoded, so a '/' in it cannot
     * add segments, and a null serviceName throws. Object values let the body hold nested lists or
     * maps, which the string-only maps cannot.
     */
    @POST("/mobile/api/{serviceName}")
    Call<ProductListResponse> getMobileProductList(@Path("serviceName") String serviceName, @Body LinkedHashMap<String, Object> requestParams);


    @POST("removecartitem")
    Call<JsonObject> removeCartItem(@QueryMap Map<String, String> requestParams);

    @POST("updatecartitem")
    Call<JsonObject> updateCartItem(@QueryMap Map<String, String>    requestParams);

    @POST("addallitemstowishlist")
    Call<JsonObject> addAllItemsToWishlist(@QueryMap Map<String, String> requestParams);

    /**
     * This read returns a typed WishListNameResponse, while the calls that change wishlists return
     * a raw JsonObject whose fields must be read by key.
     */
    @POST("getwishlists")
    Call<WishListNameResponse> getWishlists(@QueryMap Map<String, String> requestParams);

    /**
     * CreateWishlist sends its map as a JSON body, unlike the neighbouring wishlist calls that use
     * query parameters, and its path keeps the capital letters as written.
     */
    @POST("CreateWishlist")
    Call<JsonObject> createWishlist(@Body LinkedHashMap<String, String> requestParams);

    @POST("additemtowishlist")
    Call<JsonObject> addItemToWishlist(@QueryMap Map<String, String> requestParams);

    @POST("removeitemfromwishlist")
    Call<JsonObject> removeItemFromWishlist(@QueryMap Map<String, String> requestParams);

    @POST("renamewishlist")
    Call<JsonObject> renameWishlist(@QueryMap Map<String, String> requestParams);

    /**
     * A null userToken makes Retrofit leave out the Authorization header rather than fail, and a
     * non-null token is sent as given, with no scheme prefix added. The path keeps its own
     * spelling, which differs from the method name.
     */
    @POST("verifyReceipient")
    Call<JsonObject> verifyRecipient(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestParams);

    @POST("deletewishlist")
    Call<JsonObject> deleteWishlist(@QueryMap Map<String, String> requestParams);

    @POST("setTimeSlot")
    Call<JsonObject> setTimeSlot(@Body LinkedHashMap<String, String> requestParams);

    @POST("getWalletId")
    Call<JsonObject> getWalletId(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestParams);

    @POST("verifiedProfile")
    Call<JsonObject> verifyProfile(@Body LinkedHashMap<String, String> requestParams);

    /**
     * Call<Void> makes Retrofit close and discard the response body, so only the status code and
     * headers reach the caller; the parameters ride in the query string of a GET.
     */
    @GET("1p.jpg")
    Call<Void> fetchProductImage(@QueryMap LinkedHashMap<String, String> requestParams);

    /**
     * Same request as fetchProductImage, but each Object value is turned into query text with
     * toString(), so numbers and booleans can be passed unformatted.
     */
    @GET("1p.jpg")
    Call<Void> fetchProductImageMap(@QueryMap LinkedHashMap<String, Object> requestParams);


    /**
     * The body is an OkHttp RequestBody, which Retrofit passes through without the converter, so
     * it is sent byte for byte with the media type it was built with.
     */
    @POST("registerUser")
    Call<JsonObject> registerUser(@Body RequestBody jsonObject);

    @POST("sendQuery")
    Call<JsonObject> sendQuery(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("updateCustomerDetail")
    Call<JsonObject> updateCustomerDetail(@Body RequestBody requestBody);

    /**
     * A LinkedHashMap keeps these query parameters in insertion order in the URL.
     */
    @POST("getCustomerDetail")
    Call<JsonObject> getCustomerDetail(@QueryMap LinkedHashMap<String, String> requestParams);

    @POST("customerprofile")
    Call<JsonObject> getCustomerProfile(@QueryMap Map<String, String> requestParams);

    @POST("customerprofileupdate")
    Call<JsonObject> updateCustomerProfile(@QueryMap Map<String, String> requestParams);

    @POST("getOrderDetails")
    Call<JsonObject> getOrderDetails(@Body LinkedHashMap<String, String> requestParams);

    /**
     * JsonElement accepts any JSON reply, array or object, so the caller must check its type
     * before reading it; a HashMap gives the body keys no fixed order.
     */
    @POST("getAllOrders")
    Call<JsonElement> getAllOrders(@Body HashMap<String, String> requestParams);

    /**
     * Posts to the same path as getOrderDetails; only the map type of the body differs, and
     * HashMap fixes no key order.
     */
    @POST("getOrderDetails")
    Call<JsonObject> getOrderDetailsByMap(@Body HashMap<String, String> requestParams);

    @POST("getTimeslotInfo")
    Call<JsonObject> getTimeslotInfo(@Body LinkedHashMap<String, String> requestParams);

    @POST("getcartitems")
    Call<JsonObject> getCartItems(@QueryMap Map<String, String> requestParams);

    @POST("productdetails")
    Call<JsonObject> getProductDetails(@Body Map<String, String> requestParams);

    @POST("getwishlistitems")
    Call<JsonObject> getWishlistItems(@QueryMap Map<String, String> requestParams);

    @POST("moveAllCartItemToWishlist")
    Call<JsonObject> moveAllCartItemsToWishlist(@Body LinkedHashMap<String, String> requestParams);

    @POST("removeupdatecartitem")
    Call<JsonObject> removeUpdateCartItem(@QueryMap LinkedHashMap<String, String> requestParams);

    @POST("leaflets")
    Call<JsonObject> getLeaflets(@QueryMap Map<String, String> requestParams);

    @POST("forgotpassword")
    Call<JsonObject> forgotPassword(@QueryMap Map<String, String> requestParams);

    @POST("getblock")
    Call<JsonObject> getBlock(@QueryMap Map<String, String> requestParams);

    /**
     * resetpassword and validateresetpasswordtoken take a JSON body, whereas forgotpassword above
     * takes query parameters, so the same map must go through the matching method.
     */
    @POST("resetpassword")
    Call<JsonObject> resetPassword(@Body HashMap<String, String> requestParams);

    @POST("getallcmsPages")
    Call<JsonObject> getAllCmsPages(@QueryMap Map<String, String> requestParams);

    @POST("validateresetpasswordtoken")
    Call<JsonObject> validateResetPasswordToken(@Body HashMap<String, String> requestParams);

    @POST("registerpush")
    Call<JsonObject> registerPush(@QueryMap Map<String, String> requestParams);

    @POST("getrelatedproducts")
    Call<JsonObject> getRelatedProducts(@QueryMap Map<String, String> requestParams);

    @POST("categoryData")
    Call<JsonObject> getCategoryData(@Body LinkedHashMap<String, String> requestParams);

    @POST("deleteAccount")
    Call<JsonObject> deleteAccount(@Body LinkedHashMap<String, String> requestParams);

    @POST("profileCompletionInfo")
    Call<JsonObject> getProfileCompletionInfo(@Body LinkedHashMap<String, String> requestParams);

    @POST("searchWidgets")
    Call<JsonObject> searchWidgets(@Body LinkedHashMap<String, String> requestParams);

    /**
     * The partner calls from here down take the token as a header and a flat string map as the
     * JSON body, except the redeemed list just below, whose map holds Object values.
     */
    @POST("quanodexPartnerCampaigns")
    Call<JsonObject> getQuanodexPartnerCampaigns(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("quanodexHomeDetails")
    Call<JsonObject> getQuanodexHomeDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("quanodexTransactionDetails")
    Call<JsonObject> getQuanodexTransactionDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);
    //quanodexTransactionDetails

    @POST("redeemedQuanodexPartnerCampaigns")
    Call<JsonObject> getRedeemedQuanodexPartnerCampaigns(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, Object> requestMap);

    @POST("quanodexPartnerCategories")
    Call<JsonObject> getQuanodexPartnerCategories(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("partnerCampaignRedeem")
    Call<JsonObject> redeemPartnerCampaign(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("sendQuanodexCoins")
    Call<JsonObject> sendQuanodexCoins(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("quanodexCouponActivation")
    Call<JsonObject> activateQuanodexCoupon(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("walletDetails") // "walletDetails"
    Call<JsonObject> getWalletDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    /**
     * The body is a Gson JsonObject, which is written out as it stands, so numbers, booleans and
     * nested objects keep their JSON types instead of being strings as in the string map bodies.
     */
    @POST("payStatus") // "payStatus"
    Call<JsonObject> getPayStatus(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("checkoutWithPayment") // "checkoutWithPayment"
    Call<JsonObject> checkoutWithPayment(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("walletTxnHistory") // "walletTxnHistory"
    Call<JsonObject> getWalletTxnHistory(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("walletPaymentMethod") // "walletPaymentMethod"
    Call<JsonObject> getWalletPaymentMethod(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("applyLoyaltyPoints") // "applyLoyaltyPoints"
    Call<JsonObject> applyLoyaltyPoints(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("removeLoyaltyPoints") // "removeLoyaltyPoints"
    Call<JsonObject> removeLoyaltyPoints(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("loadwallet") // "loadwallet"
    Call<JsonObject> loadWallet(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("applyWalletCredit") // "applyWalletCredit"
    Call<JsonObject> applyWalletCredit(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("removeWalletCredit") // "removeWalletCredit"
    Call<JsonObject> removeWalletCredit(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("getGiftCardDetails") // "getGiftCardDetails"
    Call<JsonObject> getGiftCardDetails(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("applyGiftCard") // "applyGiftCard"
    Call<JsonObject> applyGiftCard(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("removeGiftCard") // "removeGiftCard"
    Call<JsonObject> removeGiftCard(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("removeallcartitem")
    Call<JsonObject> removeAllCartItems(@QueryMap Map<String, String> requestParams);

    /**
     * The reply is parsed into ApplyRemoveCouponResponse, the same type the applyRemoveCoupon
     * declaration further down returns.
     */
    @POST("setCouponOnCart")
    Call<ApplyRemoveCouponResponse> setCouponOnCart(@Body LinkedHashMap<String, String> requestParams);

    @POST("suggestedProductOnCart") // "suggestedProductOnCart"
    Call<JsonObject> getSuggestedProductOnCart(@Body LinkedHashMap<String, String> requestParams);

    /**
     * A path with an inner slash resolves as two segments, and without a leading slash it stays
     * under the base URL's own path, unlike the /mobile/api calls.
     */
    @POST("scratch/coupon") // "scratch/coupon"
    Call<JsonObject> applyScratchCoupon(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    /**
     * resendOtp sends query parameters and no token, unlike the scratch coupon calls around it.
     */
    @POST("resendOtp") // "resendOtp"
    Call<JsonObject> resendOtp(@QueryMap Map<String, String> requestMap);

    @POST("scratch/coupon/list") // "scratch/coupon/list"
    Call<JsonObject> listScratchCoupons(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("removeaddress")
    Call<JsonObject> removeAddress(@Body LinkedHashMap<String, String> requestParams);

    /**
     * This payment status call takes no Authorization header, unlike getPayStatus.
     */
    @POST("BookeyPaymentStatus") // "BookeyPaymentStatus"
    Call<JsonObject> bookeyPaymentStatus(@Body JsonObject jsonObject);

    @POST("uploadCustomerProfilePicture")
    @Multipart
    Call<JsonObject> uploadCustomerProfilePicture(@Header(value = "Authorization") String userToken,
                                          @Part("store") RequestBody packageName,
                                          @Part("customerId") RequestBody customerId,
                                          @Part MultipartBody.Part image,
                                          @Part("vertical") RequestBody verticalName,
                                          @Part("isProfilePicture") RequestBody isProfile);

    @POST("removeCustomerProfilePicture")
    Call<JsonObject> removeCustomerProfilePicture(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    /**
     * This call and the scan, receipt and balance calls below share one shape: token header plus a
     * string map JSON body.
     */
    @POST("initiateScanTransaction")
    Call<JsonObject> initiateScanTransaction(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("getReceipt")
    Call<JsonObject> getReceipt(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("payScanTransaction")
    Call<JsonObject> payScanTransaction(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("daldaNoBalance")
    Call<JsonObject> daldaNoBalance(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    /**
     * JsonElement lets this call take any JSON reply; the reorder declaration below posts to the
     * same path but expects a JSON object.
     */
    @POST("mofluidreorder")
    Call<JsonElement> mofluidReorder(@Body Map<String, String> requestParams);

    @POST("setAgeConsent")
    Call<JsonObject> setAgeConsent(@Body Map<String, String> requestParams);

    @POST("menu")
    Call<MenuResponse> getMenu(@QueryMap Map<String, String> param);

    /**
     * Object values are turned into query text with toString(), so a number can be passed without
     * formatting it first.
     */
    @POST("getproductsbybarcode")
    Call<JsonObject> getProductsByBarcode(@QueryMap Map<String, Object> param);

    @POST("multisearch")
    Call<JsonObject> multiSearch(@QueryMap Map<String, String> params);

    /**
     * The reply must be a JSON array, because it is converted into a List of FilterResponse; an
     * object reply fails conversion. Parameters go in the query string, and the path resolves from
     * the host root.
     */
    @POST("/mobile/api/{serviceName}")
    Call<List<FilterResponse>> getMobileFilters(
            @Path("serviceName") String serviceName,
            @QueryMap Map<String, String> params
    );

    /**
     * All /mobile/api methods share one path template: serviceName picks the server operation, and
     * the declared return type alone decides how the reply is parsed.
     */
    @POST("/mobile/api/{serviceName}") // ← Same endpoint
    Call<AutocompleteResponse> getMobileAutocomplete(
            @Path("serviceName") String serviceName,
            @QueryMap Map<String, String> params
    );

    /**
     * Object values let nested values go in the JSON body, while getMobileAutocomplete sends flat
     * query parameters.
     */
    @POST("/mobile/api/{serviceName}") // ← Same endpoint
    Call<SearchListResponse> getMobileSearchList(
            @Path("serviceName") String serviceName,
            @Body LinkedHashMap<String, Object> params
    );

    /**
     * Same path, parameters and return type as executeMobileServiceRaw, so either serves a string
     * map body with a raw JSON reply.
     */
    @POST("/mobile/api/{serviceName}")
    Call<JsonObject> executeMobileService(
            @Path("serviceName") String serviceName,
            @Body Map<String, String> requestParams
    );

    /*
     * The calls below are declared in the form their callers use. Each one posts to the endpoint
     * of the declaration named in its comment.
     */

    @POST("quanodexCouponActivation") // activateQuanodexCoupon
    Call<JsonObject> activateOffer(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("moveAllCartItemToWishlist") // moveAllCartItemsToWishlist
    Call<JsonObject> addCartToWishlist(@Body LinkedHashMap<String, String> requestParams);

    @POST("additemtowishlist") // addItemToWishlist
    Call<JsonObject> addProductToWishlist(@QueryMap Map<String, String> requestParams);

    @POST("setCouponOnCart") // setCouponOnCart
    Call<ApplyRemoveCouponResponse> applyRemoveCoupon(@Body LinkedHashMap<String, String> requestParams);

    @POST("fetchAllCampaigns") // fetchAllCampaigns
    Call<JsonObject> fetchCampaignPromos(@Body LinkedHashMap<String, String> requestParams);

    @POST("getblock") // getBlock
    Call<JsonObject> getBlocks(@QueryMap Map<String, String> requestParams);

    @POST("getCustomerDetail") // getCustomerDetail
    Call<JsonObject> getCustomerInfo(@QueryMap LinkedHashMap<String, String> requestParams);

    /**
     * Returns DeliveryResponse like getSubstoreDetails, so the same conversion rules apply.
     */
    @POST("substoredetails") // getSubstoreDetails
    Call<DeliveryResponse> getDeliveryAreas(@QueryMap Map<String, String> requestParams);

    @POST("quanodexPartnerCampaigns") // getQuanodexPartnerCampaigns; filters go in as a nested value
    Call<JsonObject> getPartnerCampaigns(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, Object> requestMap);

    @POST("quanodexPartnerCategories") // getQuanodexPartnerCategories
    Call<JsonObject> getPartnerCategories(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("walletPaymentMethod") // getWalletPaymentMethod
    Call<JsonObject> getPaymentMethods(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    @POST("getSubstitutionProducts") // getSubstitutionProducts
    Call<SubstitutionResponse> getSubstitutions(@QueryMap Map<String, String> requestParams);

    @POST("registerUser") // registerUser
    Call<JsonObject> registerCustomer(@Body RequestBody jsonObject);

    @POST("removeCustomerProfilePicture") // removeCustomerProfilePicture
    Call<JsonObject> removeProfileImage(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);

    /**
     * Declared to return JsonObject, so a reply that is a JSON array or other non-object fails
     * conversion here, while the JsonElement declaration above would accept it.
     */
    @POST("mofluidreorder") // mofluidReorder
    Call<JsonObject> reorder(@Body Map<String, String> requestParams);

    @POST("setSubstitutionProducts") // setSubstitutionProducts
    Call<JsonObject> saveSubstitution(@QueryMap Map<String, String> requestParams);

    /**
     * The name differs from the path, but the request is the same as getPayStatus: a token header
     * plus a JsonObject body written as is.
     */
    @POST("payStatus") // getPayStatus
    Call<JsonObject> saveTransactionLog(@Header(value = "Authorization") String userToken, @Body JsonObject jsonObject);

    @POST("updateCustomerDetail") // updateCustomerDetail
    Call<JsonObject> updateCustomer(@Body RequestBody requestBody);

    /**
     * Part names and order match uploadCustomerProfilePicture, so the same parts can be passed to
     * either call.
     */
    @POST("uploadCustomerProfilePicture") // uploadCustomerProfilePicture
    @Multipart
    Call<JsonObject> uploadProfileImage(@Header(value = "Authorization") String userToken,
                                        @Part("store") RequestBody packageName,
                                        @Part("customerId") RequestBody customerId,
                                        @Part MultipartBody.Part image,
                                        @Part("vertical") RequestBody verticalName,
                                        @Part("isProfilePicture") RequestBody isProfile);

    /**
     * Same path, header and body type as loadWallet.
     */
    @POST("loadwallet") // loadWallet
    Call<JsonObject> walletTopUp(@Header(value = "Authorization") String userToken, @Body LinkedHashMap<String, String> requestMap);
}
