/*
 * Runs a Task2 and returns its result, and is marked for use on worker threads.
 */
package util.async;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface SyncRunner {

    <T> T run(final Task2<T> task);

    public interface Task2<T> {
        T execute();
    }
}
