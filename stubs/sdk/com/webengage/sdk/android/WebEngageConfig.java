// Stands in for the WebEngage Android SDK's start-up settings (com.webengage.sdk.android
// .WebEngageConfig), which no registry serves: a built value holding the debug switch.
package com.webengage.sdk.android;

public final class WebEngageConfig {
    private final boolean debugMode;

    private WebEngageConfig(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public static final class Builder {
        private boolean debugMode;

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(debugMode);
        }
    }
}
