/*
 * Pager adapter that inflates one zoomable TouchImageView page for each URL in imageUrls and loads
 * it with Glide. The placeholder depends on the session type read at each instantiateItem: "qcom"
 * in any case selects one drawable, and any other or null value selects another. Each page view is
 * its own key for isViewFromObject and is removed from the container when the pager destroys it.
 */
package pdp.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.fragment.pdp_fragment.TouchImageView;
import com.dornerel.jo.utilities.ErrorReporter;

import app.session.SessionPreferences;

import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Overwritten by every instantiateItem call, so it holds only the most recently created page.
     */
    private View currentView;
    private final List<String> imageUrls;
    private TouchImageView imageView;
    private SessionPreferences session;

    public FullScreenImageAdapter(Context context, List<String> imageUrls) {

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

        // The caller's list is kept as given, so changes to it reach the pager only after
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
        // If anything throws before addView, the exception is logged and the returned view was
        // never added to the container.
        try {

            // Create View of Layout File
            currentView = inflater.inflate(R.layout.full_screen_pdp_image_row, container, false);

            // get the references of widgets from XML layout
            imageView = currentView.findViewById(R.id.imgProduct);

            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {

                Glide.with(context).load(imageUrls.get(position)).apply(new RequestOptions().placeholder(R.drawable.rush_placeholder)).into(imageView);

            } else {
                Glide.with(context).load(imageUrls.get(position)).apply(new RequestOptions().placeholder(R.drawable.default_mofluid1)).into(imageView);

            }

            container.addView(currentView);

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return currentView;
    }
}
