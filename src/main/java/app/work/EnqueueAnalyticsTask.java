package app.work;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dornerel.jo.analytics.worker.TscAnalyticWorker;
import com.dornerel.jo.utilities.ErrorReporter;

import app.data.AddressRepository;
import app.store.AnalyticsEvent;

/**
 * Stores one analytics event in local storage, then schedules the upload worker. Meant to run off
 * the main thread.
 */
public class EnqueueAnalyticsTask implements Runnable {
	private Context appContext;
	private AnalyticsEvent cacheData;
	private AddressRepository cacheStore;
	
	public EnqueueAnalyticsTask(Context context, AnalyticsEvent analyticsData) {
		// Keeps only the application context, so a task queued from a screen does not hold that
		// screen's context.
		appContext = context.getApplicationContext();
		cacheData = analyticsData;
		cacheStore = new AddressRepository(context);
	}
	
	@Override
	public void run() {
		// The row is stored before any work is scheduled. If the insert throws, nothing is
		// enqueued.
		try {
			cacheStore.insert(cacheData);
		} catch (Exception e) {
			ErrorReporter.logException(e);
			return;
		}
		
		// The upload waits until there is a network connection and the battery is not low. It may
		// run much later than this call.
		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.setRequiresBatteryNotLow(true)
				.build();
		
		
		OneTimeWorkRequest.Builder recipeRequestBuilder = new OneTimeWorkRequest
				.Builder(TscAnalyticWorker.class)
				.setConstraints(constraints);
		OneTimeWorkRequest recipeRequest = recipeRequestBuilder.build();
		
		WorkManager workManager = WorkManager.getInstance(appContext);
		// With KEEP, unfinished work under this unique name is left running and this request is
		// dropped. Repeated calls leave one pending upload, not a queue of them.
		workManager.enqueueUniqueWork(TscAnalyticWorker.CLASS_NAME, ExistingWorkPolicy.KEEP, recipeRequest);
	}
}
