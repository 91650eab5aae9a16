package app.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Takes the user from an order to the cart after a reorder: clears the back stack, puts a fresh
 * home screen in the container as the root, and opens the cart over it, so back from the cart
 * lands on home.
 */
public class FragmentNavigator {
    private final AppCompatActivity activity;
    private final FragmentTransaction transaction;
    private final Fragment homeFragment;
    private final Fragment cartFragment;
    private final int containerId;
    /**
     * The tab the caller names (the order screens pass 7). The cart screen checks its own bottom
     * tab when it resumes, so navigate does not read it.
     */
    private int tabIndex;

    /**
     * The caller's transaction is committed in navigate, so one navigator serves a single navigate
     * call.
     */
    public FragmentNavigator(AppCompatActivity activity, FragmentTransaction transaction,
                             Fragment homeFragment, Fragment cartFragment, int containerId) {
        this.activity = activity;
        this.transaction = transaction;
        this.homeFragment = homeFragment;
        this.cartFragment = cartFragment;
        this.containerId = containerId;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The home screen goes in with the transaction the caller began, without a back-stack entry;
     * the cart goes on top under its class name, the name the screens pop it by.
     */
    public void navigate() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. It is queued ahead of both
        // commits below, so it runs first.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The caller must have begun this transaction and not committed it; a second commit
        // throws.
        transaction.replace(containerId, homeFragment).commit();
        // A separate transaction, so only the cart has a back-stack entry and back from it shows
        // home.
        manager.beginTransaction()
                .replace(containerId, cartFragment)
                .addToBackStack(cartFragment.getClass().getName())
                .commit();
    }
}
