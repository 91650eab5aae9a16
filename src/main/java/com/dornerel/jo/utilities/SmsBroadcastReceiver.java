package com.dornerel.jo.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast that follows {@code startSmsUserConsent}: on success it
 * hands the consent intent (the prompt that asks the user to share the message) to the listener,
 * on timeout it tells the listener that no message came.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /** What the OTP screens do with the broadcast. */
    public interface SmsListener {
        void onSmsReceived(Intent intent);

        void onTimeout();
    }

    /**
     * Set by the screen. While it is null, every broadcast is dropped.
     */
    public SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || listener == null) {
            return;
        }
        // Read untyped and cast. With no status nothing is reported.
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // The consent intent is handed on as received. Without one, a success reports
                // nothing.
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                if (consentIntent != null) {
                    listener.onSmsReceived(consentIntent);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                listener.onTimeout();
                break;
            // Other status codes are ignored, so the listener hears neither success nor timeout.
            default:
                break;
        }
    }
}
