package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Hands work from a background thread to the main thread, where views may be touched. The work
 * runs after the main thread's queued messages, never inside the calling thread.
 */
public class AsyncRunner implements Executor {

    /**
     * Bound to the main looper when created, so an instance may be made on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
