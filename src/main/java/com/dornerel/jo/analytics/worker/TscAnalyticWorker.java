/*
 * Runs the analytics event sync as a WorkManager background job. Each run builds a fresh
 * TscAnalyticsSender, syncs events with the application context, and turns the returned
 * TscWorkerResult into a WorkManager Result.
 */
package com.dornerel.jo.analytics.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.sync.TscAnalyticsSender;

import com.dornerel.jo.analytics.enums.TscWorkerResult;

public class TscAnalyticWorker extends Worker {

    public static final String CLASS_NAME = TscAnalyticWorker.class.getName();

    /**
     * @param context      The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public TscAnalyticWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        TscAnalyticsSender tscAnalyticsSender = new TscAnalyticsSender();
        TscWorkerResult event = tscAnalyticsSender.syncEvents(getApplicationContext());
        // Only RETRY_OR_FAILED asks WorkManager to run the job again later; SUCCESS or a null
        // result both end the job as a success.
        if (event == TscWorkerResult.RETRY_OR_FAILED) {
            return Result.retry();
        }
        return Result.success();
    }
}
