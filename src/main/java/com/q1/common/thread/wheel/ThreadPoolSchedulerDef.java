package com.q1.common.thread.wheel;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's tasks on the thread that their {@link ThreadPoolType} names.
 */
public final class ThreadPoolSchedulerDef {
    private static final ThreadPoolSchedulerDef INSTANCE = new ThreadPoolSchedulerDef();
    private final PoolService mPoolService = new PoolService();

    private ThreadPoolSchedulerDef() {
    }

    public static ThreadPoolSchedulerDef getInstance() {
        return INSTANCE;
    }

    public PoolService getPoolService() {
        return mPoolService;
    }

    public interface ThreadPool {
        void run(Runnable runnable);
    }

    public static final class PoolService {
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        public ThreadPool threadPool(ThreadPoolType type) {
            // MAIN is the only type: its tasks are posted to the main looper.
            return mMainHandler::post;
        }
    }
}
