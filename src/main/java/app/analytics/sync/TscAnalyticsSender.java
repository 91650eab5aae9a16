/*
 * Replays analytics events kept in local storage through AnalyticsTracker and reports whether
 * storage ended up empty. syncEvents reads every stored event from AddressRepository, sends each
 * one through a single tracker call, chosen by its type and, for one type, by its event name, and
 * then reads the repository again. Any event still present afterwards, or any exception on the
 * way, gives RETRY_OR_FAILED; otherwise the result is SUCCESS.
 */
package app.analytics.sync;

import android.content.Context;

import com.dornerel.jo.analytics.enums.TscAnalyticsType;
import com.dornerel.jo.analytics.enums.TscWorkerResult;
import com.dornerel.jo.utilities.ErrorReporter;

import analytics.AnalyticsTracker;
import app.data.AddressRepository;
import app.store.AnalyticsEvent;

import java.util.List;

public class TscAnalyticsSender {

    public TscWorkerResult syncEvents(Context context) {
        try {
            AddressRepository addressRepository = new AddressRepository(context);
            List<AnalyticsEvent> addressList = addressRepository.getAll();
            for (AnalyticsEvent analyticsEvent : addressList) {
                if (analyticsEvent.getType().equalsIgnoreCase(TscAnalyticsType.UNBXD_ANALYTICS.toString())) {
                    // Type checks ignore case, but this is a case-sensitive substring test on the
                    // event name, so a name like "purchase_complete" goes to trackOrderCharged
                    // with the flag set to true.
                    if (analyticsEvent.getEventName().contains("purchase")) {
                        AnalyticsTracker.trackOrderCharged(context, analyticsEvent, true);
                    } else {
                        AnalyticsTracker.syncCartEvent(context, analyticsEvent);
                    }
                } else if (analyticsEvent.getType().equalsIgnoreCase("addToCart")
                        ||
                        analyticsEvent.getType().equalsIgnoreCase("removeFromCart")) {
                    AnalyticsTracker.trackCartChange(context, analyticsEvent);

                } else if (analyticsEvent.getType().equalsIgnoreCase("purchase")) {
                    AnalyticsTracker.trackOrderCharged(context, analyticsEvent, false);
                }

            }
            // Events still stored after sending mean some were not delivered
            if (addressRepository.getAll().size() > 0) {
                return TscWorkerResult.RETRY_OR_FAILED;
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return TscWorkerResult.RETRY_OR_FAILED;
        }
        return TscWorkerResult.SUCCESS;
    }
}
