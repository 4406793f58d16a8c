/*
 * Gives the SDK three serial message loops: the Android main thread and two HandlerThreads started
 * once when the singleton is first built. For each loop, the run method executes inline when the
 * caller is already on that looper and otherwise posts to its Handler. Each loop also has a
 * delayed post and a removal that cancels pending posts of the same Runnable instance.
 */
package com.dravivan.sdk.utils.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dravivan.sdk.utils.crash.CrashUtil;

public class MatThreadUtil {

    private final Handler uiHandler;
    private final Handler matMainHandler;


    private MatThreadUtil() {
        // Both threads are started before their loopers are read, because getLooper only returns a
        // looper for a started thread.
        HandlerThread mainThread = new HandlerThread("dravivan-main");
        mainThread.start();
        HandlerThread workThread = new HandlerThread("dravivan-work");
        workThread.start();
        matMainHandler = new Handler(mainThread.getLooper());
        matWorkHandler = new Handler(workThread.getLooper());

        uiHandler = new Handler(Looper.getMainLooper());
    }

    public static MatThreadUtil getInstance() {
        return InnerHolder.instance;
    }

    public void runOnUiThread(@NonNull Runnable runnable) {
        // Running inline keeps ordering with the caller and skips a trip through the queue. Only
        // this inline path catches and reports exceptions; posted runnables run without that
        // catch.
        if(Looper.myLooper() == Looper.getMainLooper()){
            try {
                runnable.run();
            } catch (Exception e) {
                CrashUtil.getSingleton().reportSDKException(e, "runOnUiThread");
            }
        }else{
            uiHandler.post(runnable);
        }
    }

    public void runOnUiThread(@NonNull Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // Always posts, even when called from the main thread; the delay is in milliseconds from
        // now.
        uiHandler.postDelayed(runnable, delay);
    }

    public void removeFromUIThread(@NonNull Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Only the exact Runnable instance posted earlier is matched, so a new lambda with the
        // same body is not removed.
        uiHandler.removeCallbacks(runnable);
    }

    private final Handler matWorkHandler;

    public void runOnWorkThread(@NonNull Runnable runnable) {
        if(Looper.myLooper() == matWorkHandler.getLooper()){
            try {
                runnable.run();
            } catch (Exception e) {
                CrashUtil.getSingleton().reportSDKException(e, "runOnWorkThread");
            }
        }else{
            matWorkHandler.post(runnable);
        }
    }

    public void runOnWorkThread(@NonNull Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        matWorkHandler.postDelayed(runnable, delay);
    }

    public void removeFromWorkThread(@NonNull Runnable runnable) {

        if (runnable == null) {
            return;
        }
        matWorkHandler.removeCallbacks(runnable);
    }


    public void runOnMatThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == matMainHandler.getLooper()) {
            try {
                runnable.run();
            } catch (Exception e) {
                CrashUtil.getSingleton().reportSDKException(e, "runOnMainThread");
            }
        } else {
            matMainHandler.post(runnable);
        }
    }

    public void runOnMatThread(@NonNull Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        matMainHandler.postDelayed(runnable, delay);
    }

    public void removeFromMatThread(@NonNull Runnable runnable) {
        if (runnable == null) {
            return;
        }
        matMainHandler.removeCallbacks(runnable);
    }


    /**
     * The holder class loads on the first getInstance call, so the constructor runs once and class
     * initialization makes that thread-safe.
     */
    public static class InnerHolder {
        public static final MatThreadUtil instance = new MatThreadUtil();

        private InnerHolder() {
        }
    }
}
