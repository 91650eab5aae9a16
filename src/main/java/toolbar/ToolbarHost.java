package toolbar;

/**
 * An activity whose header a fragment sets up when it is shown: title, status bar style, header
 * and filter icon. The other calls are for controls a host may not have; such a host ignores them.
 */
public interface ToolbarHost {

    /**
     * Called by a fragment each time it is shown.
     */
    void setTitle(String title);

    /** True gives the theme-coloured bar with light icons, false a white bar with dark icons. */
    void setStatusBarLight(boolean lightStatusBar);

    void setHeaderVisible(boolean visible);

    void setFilterVisible(boolean visible);

    /**
     * These default bodies do nothing, so a host without the control need not override them.
     */
    default void setBackButtonVisible(boolean visible) {
    }

    default void setMenuVisible(boolean visible) {
    }

    default void setSearchVisible(boolean visible) {
    }

    default void setNavigationVisible(boolean visible) {
    }
}
