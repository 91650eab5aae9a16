package app.productdetail;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.ProductSpecificationsItem;
import com.dornerel.jo.data_model.pdp_model.ProductSubstitutionsItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;
import com.dornerel.jo.utilities.AgeConsentDialog;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;

import analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;
import valnorio.ConfigurableItemAdapter;
import app.relatedproducts.RelatedProductsAdapter;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * one. A value written for one product stays visible to the next instance until it is
     * replaced.
     */
    public static ArrayList<ProductSpecificationsItem> productSpecifications;
    /**
     * Static as well, so the value is kept across fragment instances rather than per screen.
     */
    private static String cachedValue;
    private RelativeLayout contentLayout;
    private LinearLayout addToCartLayout;
    private RelativeLayout headerLayout;
    private SessionPreferences sessionPreferences;
    private String productId;
    private ConfigurableItemAdapter configurableAdapter;
    private String attributeCode;
    private String quoteItemId;
    private String attributeValueId;
    private ViewPager imagePager;
    private List<AdditionalImages> additionalImages;
    private int currentPosition;
    private List<CustomOptionItemNew> customOptions;
    private ProductDescription productDescription;
    private ShimmerFrameLayout shimmerLayout;
    private ShimmerFrameLayout shimmerLayout2;
    private String selectedOptionId;
    private String selectedOptionValue;
    private TabLayout tabLayout;
    AgeConsentDialog ageConsentDialog;
    private List<ProductSubstitutionsItem> substitutions;
    private TextView nameView;
    private RelativeLayout bottomBar;
    private TextView totalPriceText;
    private RelativeLayout couponLayout;
    private TextView inStockText;
    private ImageView decreaseIcon;
    private TextView firstTagText;
    private ImageView cartIcon;
    private TextView secondTagText;
    private TextView shortDescText;
    private TextView packLabel;
    private List<RelatedProductListItem> relatedProducts;
    private TextView addToCartCaption;
    private TextView measurementText2;
    private CardView discountCard;
    private View rootView;
    private TextView brandText;
    private CardView firstTagCard;
    private LinearLayout mainLayout;
    private CardView secondTagCard;
    private NetworkChecker appHelper;
    private AppCompatImageView shareIcon;
    private AnalyticsTracker analyticsTracker;
    private AppCompatImageView favoriteIcon;
    private ProgressBar progressBar;
    private TextView errorTitle;
    private FontManager fontHelper;
    private String productName;
    private TextView discountView;
    private Dialog loadingDialog;
    private String brandLabel;
    private RecyclerView relatedRecycler;
    private Typeface regularFont;
    private NestedScrollView scrollView;
    private ImageView coverImage;
    private Typeface boldFont;
    private LinearLayout actionRowLayout;
    private ImageView placeholderImage;
    private Typeface boldTextFont;
    private View divider;
    private RecyclerView descTagsRecycler;
    private Typeface boldFont2;
    private TextView brandName;
    private TextView cartQuantity;
    private TextView titleView;
    private TextView errorBody;
    private LayoutInflater inflater;
    private TextView brandView;
    private MaterialButton barcodeButton;
    private ImageView closeIcon;
    private TextView descriptionView;
    private MaterialButton addToCartButton;
    private WebView descWebView;
    private TextView detailText;
    private String categoryId;
    /**
     * Holds a Retrofit call object so it can be referred to after it is started. A new assignment
     * drops the reference to the earlier call.
     */
    private retrofit2.b_2<JsonObject> pendingCall;
    private TextView discountText;
    private String inventoryId;
    /**
     * Kept apart from pendingCall, so a wishlist request and another request can each be held at
     * the same time.
     */
    private retrofit2.b_2<JsonObject> wishlistCall;
    private TextView discountView2;
    private ImageView checkIcon;
    private TextView finalPriceView;
    private TextView oldPriceView;
    private TextView measurementText;
    private double price;
    private TextView crossText;
    private ImageView backImage;
    private ImageView backImage2;
    private JSONArray attributesJson;
    private LinearLayout buttonLayout;
    private List<String> selectedValues;
    private DebouncedMaterialButton addToCartButton2;
    private RecyclerView imageStripList;
    /**
     * Starts false for every new instance. Static state above is not reset this way.
     */
    private boolean hasLoaded = false;
    /**
     * Final, so each constructor must assign it exactly once and it cannot change for the life of
     * the instance.
     */
    private final String pageName;
    /**
     * Same rule as pageName: assigned once in every constructor and fixed afterwards.
     */
    private final String pageType;
    private boolean isConfigurable;
    /**
     * An int field defaults to 0 until it is assigned.
     */
    private int quantity;
    private boolean inStockVal;
    private boolean pendingWishlist;
    private boolean pendingAddToCart;
    private boolean isOutOfStock;
    private String fieldValue;
    private String areaValue;
    private List<NewConfigurableItem> configurableItems;
    /**
     * Kept separate from configurableItems, so the full list and the chosen subset can differ.
     */
    private List<NewConfigurableItem> selectedConfigurableItems;
    private List<SkuItem> skuItems;
    /**
     * Separate from skuItems in the same way, so the chosen SKUs are tracked on their own.
     */
    private List<SkuItem> selectedSkus;
    private boolean inWishlist;
    private List<SelectedAttributesModel> selectedAttributes;
    /**
     * Kept apart from selectedAttributes, so a second set of attribute selections can be held
     * without overwriting the first.
     */
    private List<SelectedAttributesModel> pendingAttributes;
    private String priceText;
    private boolean isRestored;
    private boolean isUpdating;
    /**
     * Final listener, assigned once in construction, so the same instance serves every
     * related-product adapter this fragment creates.
     */
    private final RelatedProductsAdapter.Listener relatedProductListener;
    /**
     * Add-to-cart and update-cart results arrive through two distinct final callbacks, so each
     * kind of response has its own handler.
     */
    private final AddToCartManager.Callback addToCartCallback;
    private final AddToCartManager.Callback updateCartCallback;
    CartItemCountUpdater.Listener cartCountListener;
    ConfigurableItemAdapter.Listener attributeSelectionListener;
    ConfigurableItemAdapter.Listener skuSelectionListener;
    private String clickableAttributeValue;
}
