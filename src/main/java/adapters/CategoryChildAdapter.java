/*
 * Shows second-level category children as tiles with an image and name, and reports a tapped child
 * to the ChildClickListener. setChildren copies a new list into the adapter's own list. Each
 * ViewHolder looks up its title, image and container views once and sets the title weight.
 * onBindViewHolder fills those views, loading the child's category image with Glide and a
 * placeholder chosen from the session type.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.menu_model.ChildrenItem;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryChildAdapter extends RecyclerView.Adapter<CategoryChildAdapter.ChildViewHolder> {
    private final Context context;
    private final List<ChildrenItem> children = new ArrayList<>();
    private final FontManager utils;
    private final ChildClickListener listener;
    private final SessionPreferences chipsetInfo;

    public CategoryChildAdapter(Context context, ChildClickListener listener) {
        this.context = context;
        this.listener = listener;
        utils = FontManager.getInstance();
        chipsetInfo = new SessionPreferences(context);
    }

    @NonNull
    @Override
    public CategoryChildAdapter.ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.catagory_children_items, parent, false);
        return new ChildViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        final ChildrenItem child = children.get(position);
        // An empty or null name leaves the title untouched, so a recycled row keeps the text it
        // had before.
        if (!TextUtils.isEmpty(child.getName())) {
            holder.title.setText(child.getName());
        }
        // The rush placeholder is used only when the stored session type equals "qcom" ignoring
        // case; otherwise the default placeholder is used.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.default_mofluid1);

        if (chipsetInfo.getSessionType() != null && chipsetInfo.getSessionType().equalsIgnoreCase("qcom")) {
            mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.rush_placeholder);
        }
        Glide.with(context)
                .load(child.getCategory_img())
                .apply(mRequestOptions)
                .into(holder.image);

        // The handler captures the child from this bind and passes the whole object to the
        // listener.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildSelected(child);
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final AppCompatImageView image;
        private final LinearLayout container;

        /**
         * This runs once per created holder, so the 600 text weight is applied here and not
         * repeated on every bind.
         */
        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtCateName);
            image = itemView.findViewById(R.id.imgCat);
            container = itemView.findViewById(R.id.llCategoryL1);
            utils.setTextViewWeight(title, 600);
        }
    }

    private void clearChildren() {
        children.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list with a refresh, then appends all given children and refreshes again. The
     * argument must not be null, since addAll throws on null after the list has already been
     * emptied.
     */
    public void setChildren(List<ChildrenItem> children) {
        if (this.children != null) {
            clearChildren();
            this.children.addAll(children);
            notifyDataSetChanged();
        }
    }

    public interface ChildClickListener {
        void onChildSelected(ChildrenItem child);
    }
}
