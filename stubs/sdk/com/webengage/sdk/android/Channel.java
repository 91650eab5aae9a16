// Stands in for the WebEngage Android SDK's messaging channels (com.webengage.sdk.android.Channel).
package com.webengage.sdk.android;

public enum Channel {
    PUSH,
    IN_APP,
    WHATSAPP
}
