package app.home;

/**
 * Removes all views from the fragment's section container.
 */
class ClearViewsRunnable implements Runnable {

    final HomeCallback callback;

    ClearViewsRunnable(HomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Clears every child view of the container, so the fragment's sections list should be
        // cleared alongside it.
        callback.fragment.binding.buttonLinearLayout.removeAllViews();
    }
}
