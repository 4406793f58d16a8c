/*
 * Runs SDK background work on three bounded thread pools: one for core requests, one for tracking
 * and reporting, and one for IO. The static block builds them when the class loads. init sizes the
 * core-request and IO pools from the processor count plus an extra amount based on total device
 * memory, and the tracking pool stays at eight threads. The execute and submit methods do nothing,
 * or return null, when a pool is missing, and they swallow any throwable from the pool. The init
 * methods are public, so a pool can later be rebuilt with other sizes by replacing its static
 * field.
 */
package com.dravivan.sdk.utils.async;

import android.os.Looper;

import com.dravivan.sdk.test.TestLoadCounter;
import com.dravivan.sdk.utils.ApplicationUtil;
import com.dravivan.sdk.utils.DefaultThreadFactory;
import com.dravivan.sdk.utils.device.DeviceUtil;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MatExecutor {

    private static final String TAG = "MatExecutor";
    private static final int CORE_POOL_SIZE = 4;

    private static ThreadPoolExecutor mCoreReqExecutor;
    private static ThreadPoolExecutor mTrackerExecutor;
    private static ThreadPoolExecutor mIOExecutor;

    static {
        init();
    }

    private MatExecutor() {
        // no instance
    }

    public static void init() {
        // A nonzero extra means init already ran off the main thread, so the pools are kept. While
        // the extra is still zero, because of a main-thread call or low memory, each call builds
        // all three pools again.
        if (increasePollSize > 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            increasePollSize = increasePollSize();
        }
        // Uses at least four threads. For example, eight processors and an extra of four give
        // twelve threads for both the core-request and IO pools.
        int cpuCore = Math.max(CORE_POOL_SIZE, Runtime.getRuntime().availableProcessors());
        cpuCore = cpuCore + increasePollSize;
        initCoreReqExecutor(cpuCore, cpuCore, 256);
        initTrackerExecutor(8, 8, 128);
        initIOExecutor(cpuCore, cpuCore, 512);
    }

    public static void initCoreReqExecutor(int core, int maxium, int queue) {
        // Replaces the field without shutting down the previous pool, so tasks already queued
        // there stay with that pool.
        mCoreReqExecutor = new ThreadPoolExecutor(core, maxium, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(queue),
                new DefaultThreadFactory("dravivan-core-req"));
        // init passes equal core and maximum sizes, so the pool never grows past its core count.
        // Once every thread is busy and the bounded queue is full, the handler below runs instead
        // of an exception being thrown.
        mCoreReqExecutor.allowCoreThreadTimeOut(true);
        mCoreReqExecutor.setRejectedExecutionHandler((r, executor) -> {
            DeveloperLog.LogD(TAG, "core execute rejected");
            TestLoadCounter.threadPollRejected++;
            // Tasks given through submit arrive wrapped in a FutureTask, so only runnables passed
            // straight to execute get their rejected callback.
            if (r instanceof RejectRunnable) {
                ((RejectRunnable) r).rejected();
            }
        });
    }

    public static void initIOExecutor(int core, int maxium, int queue) {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(queue);
        mIOExecutor = new ThreadPoolExecutor(core, maxium, 60, TimeUnit.SECONDS,
                workQueue,
                new DefaultThreadFactory("dravivan-io"));
        mIOExecutor.allowCoreThreadTimeOut(true);
        mIOExecutor.setRejectedExecutionHandler((r, executor) -> {
            DeveloperLog.LogD(TAG, "io execute rejected");
            TestLoadCounter.threadPollRejected3++;
            if (r instanceof RejectRunnable) {
                ((RejectRunnable) r).rejected();
            }
        });
    }

    public static void initTrackerExecutor(int core, int maxium, int queue) {
        // Unlike the other two pools, this one uses an array-backed queue of fixed capacity, and
        // its rejection handler is passed to the constructor.
        BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(queue);
        mTrackerExecutor = new ThreadPoolExecutor(core, maxium, 60, TimeUnit.SECONDS,
                workQueue,
                new DefaultThreadFactory("dravivan-work"), (r, executor) -> {
            DeveloperLog.LogD(TAG, "Tracker execute rejected");
            TestLoadCounter.threadPollRejected2++;
            if (r instanceof RejectRunnable) {
                ((RejectRunnable) r).rejected();
            }
        });
        mTrackerExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Stays zero until increasePollSize() runs off the main thread; init reads it to decide
     * whether the pools are already sized.
     */
    private static volatile int increasePollSize;

    // Extra pool threads chosen by the device's total memory
    private static int increasePollSize() {
        int memory = DeviceUtil.getTotalMemory(ApplicationUtil.getInstance().getApplicationContext());
        int increase = 0;
        // Each band is open below and closed above, and each band adds two threads. For example,
        // 3072 gives 2, 3073 gives 4, and 1800 or less gives 0.
        if (memory > 1800 && memory <= 3072) {
            increase = 2;
        } else if (memory > 3072 && memory <= 4096) {
            increase = 4;
        } else if (memory > 4096 && memory <= 6144) {
            increase = 6;
        } else if (memory > 6144 && memory <= 8192) {
            increase = 8;
        } else if (memory > 8192 && memory <= 12288) {
            increase = 10;
        } else if (memory > 12288) {
            increase = 12;
        }
        return increase;
    }


    public static void executeCoreReq(Runnable runnable) {
        if (mCoreReqExecutor == null) {
            return;
        }
        // Any throwable from the pool is swallowed, such as a NullPointerException for a null
        // runnable, and the log line only follows a successful hand-off.
        try {
            mCoreReqExecutor.execute(runnable);
            DeveloperLog.LogD(TAG, "executeCoreReq");
        } catch (Throwable e) {
        }
    }

    public static Future<?> submitTracker(Runnable runnable) {
        if (mTrackerExecutor == null) {
            return null;
        }
        DeveloperLog.LogD(TAG, "submitTracker");
        try {
            // The rejection handler throws nothing, so a Future is still returned even when the
            // pool rejects the task.
            return mTrackerExecutor.submit(runnable);
        } catch (Throwable e) {
        }
        return null;
    }

    public static void executeTracker(Runnable runnable) {
        if (mTrackerExecutor == null) {
            return;
        }
        try {
            mTrackerExecutor.execute(runnable);
            DeveloperLog.LogD(TAG, "executeTracker");
        } catch (Throwable e) {
        }
    }

    public static void executeIO(Runnable runnable) {
        if (mIOExecutor == null) {
            return;
        }
        try {
            mIOExecutor.execute(runnable);
            DeveloperLog.LogD(TAG, "executeIO");
        } catch (Throwable e) {
        }
    }


    public static Future<?> submitIO(Runnable runnable) {
        if (mIOExecutor == null) {
            return null;
        }
        DeveloperLog.LogD(TAG, "submitIO-Runnable");
        try {
            return mIOExecutor.submit(runnable);
        } catch (Throwable e) {
        }
        return null;
    }


    public static <T> Future<T> submitIO(Callable<T> callable) {
        if (mIOExecutor == null) {
            return null;
        }
        DeveloperLog.LogD(TAG, "submitIO-Callable");
        try {
            return mIOExecutor.submit(callable);
        } catch (Throwable e) {
        }
        return null;
    }


    /**
     * Report callables share the tracking pool and its 128-slot queue with submitTracker and
     * executeTracker.
     */
    public static <T> Future<T> submitReport(Callable<T> callable) {
        if (mTrackerExecutor == null) {
            return null;
        }
        DeveloperLog.LogD(TAG, "submitReport-Callable");
        try {
            return mTrackerExecutor.submit(callable);
        } catch (Throwable e) {
        }
        return null;
    }

}
