/*
 * Handles the home widget list response and keeps the fragment's shown sections in step with it.
 * On a status-1 body it stores the substore id, saves products and adds or updates one section per
 * list item, then moves to the database executor to save cart items and widget order. From there
 * it posts back to the main thread to compare shown sections with the new widgets by position. An
 * identifier mismatch clears and reloads every section; otherwise differing cache versions refetch
 * only the stale widgets. Every outcome resets the fragment's isLoadingMore flag, and only the
 * error paths show a snackbar.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;

import app.concurrent.AsyncRunner;

import java.util.HashMap;
import java.util.Map;

import app.store.CartItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.widget.model.WidgetListItem;
import app.widget.model.WidgetResponse;

/**
 * Callback for the home screen widget list request.
 */
class HomeCallback implements Callback<WidgetResponse> {

    final HomeFragment fragment;

    HomeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<WidgetResponse> call, @NonNull Response<WidgetResponse> response) {
        if (response.isSuccessful()) {
            try {
                WidgetResponse widgetListResponse = response.body();
                // Only status 1 is treated as success; any other status skips all saving, but
                // progress is still hidden and the loading flag reset below.
                if (widgetListResponse != null && widgetListResponse.getStatus() == 1) {
                    // An empty or missing substore id leaves the stored one unchanged.
                    if (widgetListResponse.getSubstoreId() != null && !TextUtils.isEmpty(widgetListResponse.getSubstoreId())) {
                        fragment.userPrefs.setSubstoreId(widgetListResponse.getSubstoreId());
                    }
                    fragment.viewModel.saveProducts(widgetListResponse.getWidgetList());
                    // If the widget list is null this loop throws, and the catch below logs it and
                    // shows the generic error snackbar.
                    for (WidgetListItem listItem : widgetListResponse.getWidgetList()) {
                        fragment.addOrUpdateSection(listItem);
                    }
                    // Sync in background on the database executor
                    DatabaseInstance.databaseExecutor.execute(() -> syncItems(widgetListResponse));
                }
                fragment.hideProgress();
                fragment.isLoadingMore = false;
            } catch (Exception e) {
                ErrorReporter.logException(e);
                fragment.isLoadingMore = false;
                // requireActivity throws once the fragment is detached, so the snackbar and
                // hideProgress wait on isAdded, while the loading flag is reset either way.
                if (fragment.isAdded()) {
                    ((MainActivity) fragment.requireActivity()).showSnackbar(
                            fragment.getResources().getString(R.string.something_went_wrong_please_try_again));
                    fragment.hideProgress();
                }
            }
        } else {
            if (fragment.isAdded()) {
                fragment.isLoadingMore = false;
                ((MainActivity) fragment.requireActivity()).showSnackbar(
                        fragment.getResources().getString(R.string.something_went_wrong_please_try_again));
                // Analytics errors are caught here so they cannot stop hideProgress from running.
                try {
                    fragment.analytics.trackSomethingWentWrong("Home Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                fragment.hideProgress();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<WidgetResponse> call, @NonNull Throwable t) {
        if (fragment.isAdded()) {
            try {
                fragment.analytics.trackSomethingWentWrong("Home Screen");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            fragment.isLoadingMore = false;
            // A cancelled call still resets state and hides progress but shows no snackbar.
            if (!call.isCanceled()) {
                ((MainActivity) fragment.requireActivity())
                        .showSnackbar(fragment.getResources().getString(R.string.something_went_wrong_check_internet));
            }
            fragment.hideProgress();
        }
    }

    /**
     * Stores the fresh server response. Runs on DatabaseInstance.databaseExecutor, then hands
     * the section reconciliation to the main thread.
     */
    private void syncItems(WidgetResponse widgetListResponse) {
        // The cart items saved before this response are kept in previousWidgets before
        // saveCartItems overwrites them.
        fragment.previousWidgets = fragment.viewModel.getCartItems();
        fragment.viewModel.saveCartItems(widgetListResponse.getWidgets());
        fragment.persistWidgetOrder(widgetListResponse.getWidgets());
        fragment.widgets = widgetListResponse.getWidgets();
        // Section views must be touched on the main thread, so reconciliation is posted to the
        // main looper rather than run on the executor.
        new Handler(Looper.getMainLooper()).post(() -> reconcileSections(widgetListResponse));
    }

    /**
     * Reconciles the currently shown sections against the fresh server response.
     * Runs on the main thread.
     */
    private void reconcileSections(WidgetResponse widgetListResponse) {
        Map<Integer, WidgetListItem> changedLayoutSections  = new HashMap<>();
        Map<Integer, CartItem>       changedLayoutWidgets  = new HashMap<>();
        Map<Integer, WidgetListItem> staleSections    = new HashMap<>();
        Map<Integer, CartItem>       staleWidgets     = new HashMap<>();
        boolean fullRefresh = false;
        boolean cacheInvalidated = false;
        int position = 0;

        for (CartItem newResp : widgetListResponse.getWidgets()) {
            try {
                // Only positions that already have a section are compared: with 3 sections and 5
                // widgets, positions 0 to 2 are checked and the loop stops at 3.
                if (position + 1 > fragment.sections.size()) break;
                WidgetListItem prev = fragment.sections.get(position);
                // A different identifier at the same position means the order or set of sections
                // changed, which forces a full refresh.
                if (!prev.getWidgetCode().equals(newResp.getIdentifier())) {
                    changedLayoutSections.put(position, prev);
                    changedLayoutWidgets.put(position, newResp);
                    fullRefresh = true;
                } else if (prev.getCacheVersion() != null && newResp.getCacheVersion() != null
                        && !prev.getCacheVersion().equals(newResp.getCacheVersion())) {
                    // Reached only when identifiers match and both cache versions are non-null and
                    // differ; a null version on either side counts as unchanged.
                    staleSections.put(position, prev);
                    staleWidgets.put(position, newResp);
                    cacheInvalidated = true;
                }
            } catch (Exception e) {
                // A failure at one position is logged and the loop still advances to the next.
                ErrorReporter.logException(e);
            }
            position++;
        }

        // A full refresh takes precedence, so cache-version changes found in the same pass are not
        // fetched separately.
        if (fullRefresh) {
            // Section count and scroll offsets are read before clearing so refreshWidgetsLimit can
            // reload as many sections and restore the scroll position.
            int sectionSize = fragment.sections.size();
            int x = fragment.binding.scrollView.getScrollX();
            int y = fragment.binding.scrollView.getScrollY();
            new AsyncRunner().execute(new ClearViewsRunnable(this));
            // Clearing sections and loaded ids here lets the refresh rebuild them from scratch
            // while the view removal runs through AsyncRunner.
            fragment.sections.clear();
            fragment.loadedWidgetIds.clear();
            fragment.refreshWidgetsLimit(sectionSize, x, y, true);

        } else if (cacheInvalidated) {
            String widgetCode = "";
            // Stale identifiers are merged with joinIds starting from an empty string, so two
            // stale positions give one combined code; the map's iteration order is not specified.
            for (Map.Entry<Integer, CartItem> entry : staleWidgets.entrySet()) {
                CartItem item = entry.getValue();
                widgetCode = fragment.joinIds(widgetCode, item.getIdentifier());
            }

            // When no identifier was collected, no fetch is started.
            if (!TextUtils.isEmpty(widgetCode)) {
                new AsyncRunner().execute(new DelayedCallRunnable(this, widgetCode));
            }
        }
    }
}
