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
import app.model.AnalyticsEvent;

/**
 * Moves one cached analytics event out of local storage, then schedules the upload worker. Meant
 * to run off the main thread.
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
		// The stored row is deleted before any work is scheduled. If the delete throws, nothing is
		// enqueued, and the event stays in storage.
		try {
			cacheStore.delete(cacheData);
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
		// With REPLACE, pending work under this unique name is cancelled and replaced. Repeated
		// calls leave one pending upload, not a queue of them.
		workManager.enqueueUniqueWork(TscAnalyticWorker.CLASS_NAME, ExistingWorkPolicy.REPLACE, recipeRequest);
	}
}
