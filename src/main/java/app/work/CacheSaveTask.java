package app.work;

import android.content.Context;

import com.dornerel.jo.utilities.ErrorReporter;

import app.data.AddressRepository;
import app.model.AnalyticsEvent;

/**
 * Writes one analytics event into local storage. It is meant to run off the main thread.
 */
public class CacheSaveTask implements Runnable {
	private AnalyticsEvent cacheData;
	private AddressRepository cacheStore;
	
	public CacheSaveTask(Context context, AnalyticsEvent cacheData) {
		this.cacheData = cacheData;
		this.cacheStore = new AddressRepository(context);
	}
	
	@Override
	public void run() {
		// Any failure is logged and swallowed, so the caller never learns that the insert failed.
		try {
			cacheStore.insert(cacheData);
		} catch (Exception e) {
			ErrorReporter.logException(e);
		}
	}
}
