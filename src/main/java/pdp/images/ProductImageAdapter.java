/*
 * Pager adapter for the product image carousel. Each page inflates row_pdp_image, loads the URL at
 * its position with Glide, and opens ProductImagesDialog at that position when tapped. The
 * placeholder follows the session type, with "qcom" in any case selecting a different drawable
 * from every other or null value. Each page view is its own key and is removed from the container
 * when destroyed.
 */
package pdp.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;

import app.productdetail.ProductImagesDialog;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class ProductImageAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Overwritten by each instantiateItem call; only the last created page is held.
     */
    private View currentView;
    private final List<String> imageUrls;
    private ImageView imageView;
    private SessionPreferences session;

    public ProductImageAdapter(Context context, List<String> imageUrls) {

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = imageUrls;
        this.session = new SessionPreferences(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        // Page count tracks the caller's list directly; after changing it the pager needs
        // notifyDataSetChanged.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds Specified View to the ViewPager ...

        currentView = new View(context);
        // If inflation or loading throws before addView, the exception is logged and a view that
        // was never added is returned.
        try {
            // Create View of Layout File
            currentView = inflater.inflate(R.layout.row_pdp_image, container, false);

            // get the references of widgets from XML layout
            imageView = currentView.findViewById(R.id.imgProduct);
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {

                Glide.with(context).load(imageUrls.get(position)).apply(new RequestOptions().placeholder(R.drawable.rush_placeholder)).into(imageView);

            } else {
                Glide.with(context).load(imageUrls.get(position)).apply(new RequestOptions().placeholder(R.drawable.default_mofluid1)).into(imageView);

            }
            container.addView(currentView);

            // The listener captures this page's position, so a tap on the third page opens the
            // dialog at index 2.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list given to the constructor must be an ArrayList for this cast; the
                    // click runs later, outside the try, so a ClassCastException here is not
                    // caught by it.
                    ProductImagesDialog productImagesDialog = new ProductImagesDialog(context, (ArrayList<String>) imageUrls);
                    productImagesDialog.show(position);


                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return currentView;
    }
}
