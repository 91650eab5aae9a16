/*
 * Holds a home callback and a joined code string, and when run asks that callback's fragment to
 * fetch widgets for the string.
 */
package app.home;

/**
 * Fetches widgets for the given joined widget codes.
 */
class DelayedCallRunnable implements Runnable {

    final HomeCallback callback;
    final String widgetCode;

    DelayedCallRunnable(HomeCallback callback, String widgetCode) {
        this.callback = callback;
        this.widgetCode = widgetCode;
    }

    @Override
    public void run() {
        callback.fragment.fetchWidgetsForIdentifier(widgetCode);
    }
}
