/*
 * Stand-in for ArchTaskExecutor of android.arch.core:runtime, which no registry serves here.
 * Only the members that Room runtime 1.1.1 calls: disk IO runs off the calling thread, and the
 * main thread is the main looper's.
 */
package android.arch.core.executor;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ArchTaskExecutor {
    private static final ArchTaskExecutor sInstance = new ArchTaskExecutor();

    /**
     * One daemon thread, unlike the library's multi-thread pool.
     */
    private final ExecutorService mDiskIO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    public static ArchTaskExecutor getInstance() {
        return sInstance;
    }

    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
