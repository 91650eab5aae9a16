package app.work;

import android.content.Context;

import com.dornerel.jo.utilities.ErrorReporter;

import app.data.AddressRepository;
import app.store.AnalyticsEvent;

/**
 * Removes one sent analytics event from local storage. It is meant to run off the main thread.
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
		// Any failure is logged and swallowed, so the caller never learns that the delete failed.
		try {
			cacheStore.delete(cacheData);
		} catch (Exception e) {
			ErrorReporter.logException(e);
		}
	}
}
