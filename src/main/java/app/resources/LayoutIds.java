package app.resources;

/**
 * Integer ids for layout resources, resolved with setContentView. The values are pinned in
 * res/values/public.xml, so they must match the ids given there.
 */
public final class LayoutIds {
    /**
     * The payment pages' screen (PaymentActivity, SplitPaymentActivity, LoadWalletActivity): a
     * header with title and cancel button, the web view, a progress bar and a footer warning.
     */
    public static final int quaveria_web_view = 2131493095;
}
