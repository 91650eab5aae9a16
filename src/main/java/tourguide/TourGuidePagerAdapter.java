/*
 * Pages through tour guide images in a ViewPager, inflating one fresh row per page and loading its
 * image URL with Glide, with a fallback drawable if the load fails. The inflated row view is
 * itself the key object that instantiateItem returns, isViewFromObject matches and destroyItem
 * removes. When the stored language is "ar", each image is mirrored horizontally.
 */
package tourguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.tour_guide_model.TourGuideModel;

import app.session.SessionPreferences;

import java.util.ArrayList;

public class TourGuidePagerAdapter extends PagerAdapter {

    private ArrayList<TourGuideModel> guides;
    private Context context;
    private LayoutInflater inflater;
    private SessionPreferences prefs;

    public TourGuidePagerAdapter(ArrayList<TourGuideModel> guides, Context context) {
        this.guides = guides;
        this.context = context;
        this.prefs = new SessionPreferences(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return guides.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is taken again from the adapter's context on every page.
        inflater = LayoutInflater.from(context);
        // returns the view for the current row
        View itemView = inflater.inflate(R.layout.custom_tour_guide_row, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageViewBanner);
        // Mirroring is a 180-degree flip about the Y axis; any other language, or none, resets the
        // rotation to 0.
        if (prefs.getLanguage() != null && prefs.getLanguage().equals("ar")) {
            imageView.setRotationY(180);
        } else {
            imageView.setRotationY(0);
        }

        // Glide loads asynchronously against the adapter's context and shows default_mofluid1 if
        // the load fails.
        Glide.with(context)
                .load(guides.get(position).getImage())
                .error(R.drawable.default_mofluid1)
                .into(imageView);
        // The row is inserted as the container's first child, and the same view is returned as the
        // page key.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches its key only when they are the same view, because instantiateItem returns
        // the view it added.
        return view.equals(object);
    }
}
