package app.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dornerel.jo.R;

import app.databinding.WebViewBinding;

/**
 * Shows one of the shop's social pages (Instagram, Facebook, LinkedIn, X) inside the app, in the
 * web view of the fragment_social_media layout. The More screen opens it with the network's name
 * and the page's address.
 */
public class SocialFeedFragment extends Fragment {

    private static final String ARG_NETWORK = "network";
    private static final String ARG_LINK = "link";

    private WebViewBinding binding;

    /**
     * Both values go into the arguments, so they survive the fragment being recreated.
     */
    public static SocialFeedFragment newInstance(String network, String link) {
        SocialFeedFragment fragment = new SocialFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NETWORK, network);
        args.putString(ARG_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_media, container, false);
        // With a WebViewClient set, links open inside this web view instead of going to another
        // app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Without arguments or without a link, the web view stays blank.
        String link = getArguments() != null ? getArguments().getString(ARG_LINK) : null;
        if (link != null) {
            binding.webView.loadUrl(link);
        }
        return binding.getRoot();
    }
}
