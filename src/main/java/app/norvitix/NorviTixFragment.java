/*
 * Shows either a list of delivery areas or a list of blocks, lets the user pick one entry, and
 * returns the pick to the screen below through the fragment result API. newInstance packs the two
 * lists and the isArea flag into the arguments, and onCreate reads them back. onViewCreated builds
 * the adapter for the chosen mode, feeds search text into that adapter's filter, and enables the
 * confirm button only after a row is selected. The confirm click publishes the selected area under
 * "codeArea" or the selected block under "codeBlock", then pops the back stack, so any receiver
 * must listen on the activity's support fragment manager.
 */
package app.norvitix;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.block.BlockAdapter;
import app.databinding.SearchBarBinding;
import app.delivery.DeliveryLocationAdapter;
import app.progress.ProgressDialogFactory;
import app.session.SessionPreferences;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.account_block_model.BlockItem;
import com.dornerel.jo.data_model.delivery_model.HomeDeliveryItem;
import com.dornerel.jo.utilities.FontManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NorviTixFragment extends BaseFragment {
    /**
     * Set only by the block adapter's callback, and only for a real block row rather than the
     * placeholder row.
     */
    private BlockItem selectedBlock;
    /**
     * Set only by the area adapter's callback; the confirm click checks it first.
     */
    private HomeDeliveryItem selectedArea;
    private SessionPreferences sessionHelper;
    private List<HomeDeliveryItem> areaList;
    private ArrayList<BlockItem> blockList;
    private Dialog loadingDialog;
    private SearchBarBinding binding;
    private Typeface regularFont, boldFont, semiboldFont;
    private FontManager fontHelper;
    /**
     * Chooses the mode: true shows the area list with a search bar, false shows the block list. It
     * is false when the argument is absent, because getBoolean defaults to false.
     */
    boolean isArea = false;

    /**
     * The keys "AreaList", "BlockList" and "isArea" must match the ones onCreate reads.
     */
    public static NorviTixFragment newInstance(List<HomeDeliveryItem> areaList, ArrayList<BlockItem> blockList, boolean isArea) {
        NorviTixFragment fragment = new NorviTixFragment();
        Bundle args = new Bundle();
        args.putSerializable("AreaList", (Serializable) areaList);
        args.putSerializable("BlockList", blockList);
        args.putBoolean("isArea", isArea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        areaList = new ArrayList<>();
        blockList = new ArrayList<>();
        super.onCreate(savedInstanceState);

        // requireArguments throws IllegalStateException when the fragment was built without
        // arguments, so create it through newInstance.
        Bundle args = requireArguments();
        areaList = args.getParcelableArrayList("AreaList");
        blockList = args.getParcelableArrayList("BlockList");
        isArea = args.getBoolean("isArea");
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_populate_area_block, container, false);
        // The button starts disabled and grey; only the selection callbacks below enable it and
        // give it an active colour.
        binding.btnSearch.setEnabled(false);
        binding.btnSearch.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_pressed_color));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The dialog is created in onViewCreated, so it can still be null here if the view was
        // never built.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionHelper = new SessionPreferences(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());

        // All three faces are loaded from assets on every view creation, but only the semibold one
        // is applied in this method.
        regularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        semiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        binding.etSearch.setTypeface(semiboldFont);

        if (binding != null) {
            fontHelper = FontManager.getInstance();
            // 600 is the weight value passed to FontManager for the button text.
            fontHelper.setButtonWeight(binding.btnSearch, 600);
        }

        binding.rvSuggestions.setHasFixedSize(true);
        binding.rvSuggestions.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // With nested scrolling off, the list scrolls together with its scrolling parent instead
        // of on its own.
        binding.rvSuggestions.setNestedScrollingEnabled(false);

        // In area mode the search bar is visible. In block mode it is hidden, but a text watcher
        // is still attached to it.
        if (isArea) {
            if (areaList != null && areaList.size() > 0) {
                binding.searchBarLayout.setVisibility(View.VISIBLE);
                DeliveryLocationAdapter deliveryLocationAdapter = new DeliveryLocationAdapter(requireActivity(), new DeliveryLocationAdapter.OnLocationSelectedListener() {
                    @Override
                    public void onLocationSelected(HomeDeliveryItem items) {
                        binding.btnSearch.setEnabled(true);
                        selectedArea = items;
                        // The active colour depends on the session type: "qcom", compared
                        // case-insensitively, gives RushGreen, and any other value, including
                        // null, gives the primary orange.
                        if (sessionHelper.getSessionType() != null && sessionHelper.getSessionType().equalsIgnoreCase("qcom")) {
                            binding.btnSearch.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                        } else {
                            binding.btnSearch.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                        }
                    }
                });
                deliveryLocationAdapter.setLocations(areaList);
                binding.rvSuggestions.setAdapter(deliveryLocationAdapter);
                binding.etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (deliveryLocationAdapter != null) {
                            // Every keystroke passes the full current text to the adapter's
                            // filter, so the visible rows always match what is typed.
                            deliveryLocationAdapter.getFilter().filter(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            } else {
                ((MainActivity) requireActivity()).showSnackbar("No data found");
            }
        } else {
            if (blockList != null && blockList.size() > 0) {
                binding.searchBarLayout.setVisibility(View.GONE);
                BlockAdapter blockAdapter = new BlockAdapter(requireActivity(), new BlockAdapter.OnBlockSelectedListener() {
                    @Override
                    public void onBlockSelected(BlockItem item) {
                        // A row whose block number equals the select_block string is a
                        // placeholder, so picking it leaves the button and selectedBlock
                        // unchanged.
                        if (!TextUtils.equals(item.getBlocknumber(), getResources().getString(R.string.select_block))) {
                            binding.btnSearch.setEnabled(true);
                            selectedBlock = item;
                            // Uses the same session-type colour rule as the area callback.
                            if (sessionHelper.getSessionType() != null && sessionHelper.getSessionType().equalsIgnoreCase("qcom")) {
                                binding.btnSearch.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                            } else {
                                binding.btnSearch.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                            }


                        }
                    }
                });
                blockAdapter.setBlocks(blockList);
                binding.rvSuggestions.setAdapter(blockAdapter);
                binding.etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (blockAdapter != null) {
                            blockAdapter.getFilter().filter(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            } else {
                ((MainActivity) requireActivity()).showSnackbar("No data found");
            }
        }

        // An area selection wins if both fields are set. Each view only attaches one adapter, so
        // normally only one of them is non-null. With no selection the click does nothing,
        // although the button is disabled in that case anyway.
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedArea != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("area", selectedArea.getArea());
                    bundle.putString("area_ar", selectedArea.getArea_ar());
                    bundle.putString("area_code", selectedArea.getArea_code());
                    bundle.putString("governorate", selectedArea.getGovernorate());
                    // isFromEdit is always false from this screen, so the receiver can tell this
                    // source apart.
                    bundle.putBoolean("isFromEdit", false);
                    requireActivity().getSupportFragmentManager().setFragmentResult("codeArea", bundle);
                    // The result is set before the pop, so the listener for "codeArea" receives it
                    // once the screen below is active again.
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else if (selectedBlock != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("block", selectedBlock.getBlocknumber());
                    // Only the block number is returned; the other BlockItem fields are not passed
                    // on.
                    requireActivity().getSupportFragmentManager().setFragmentResult("codeBlock", bundle);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }
}
