/*
 * Lets a developer resize MatExecutor's pools at runtime through broadcasts. registerReceiver
 * attaches one static receiver for three actions, guarded by a flag so it registers only once.
 * Each matching broadcast that carries positive core and queue extras rebuilds one pool, using
 * that thread count as both the core and maximum size.
 */
package com.dravivan.sdk.utils.debug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dravivan.sdk.utils.ApplicationUtil;
import com.dravivan.sdk.utils.async.MatExecutor;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.Objects;

public class ThreadPollSwitchApi {


    // adb shell am broadcast -a com.dravivan.sdk.threadpoll.adreq --ei core_c 6 --ei queue_c 32
    private static final String ACTION1 = "com.dravivan.sdk.threadpoll.adreq";

    // adb shell am broadcast -a com.dravivan.sdk.threadpoll.req --ei core_c 12 --ei queue_c 64
    private static final String ACTION2 = "com.dravivan.sdk.threadpoll.req";

    // adb shell am broadcast -a com.dravivan.sdk.threadpoll.track --ei core_c 6 --ei queue_c 32
    private static final String ACTION3 = "com.dravivan.sdk.threadpoll.track";

    // 核心线程数
    private static final String SWITCH_CORE_C = "core_c";

    // 队列大小
    private static final String SWITCH_QUEUE_C = "queue_c";

    private static volatile boolean hasRegister = false;

    @SuppressLint("")
    public static void registerReceiver(Context context) {
        if (hasRegister) {
            return;
        }
        if (context == null) {
            context = ApplicationUtil.getInstance().getApplicationContext();
        }
        if (context == null) {
            return;
        }
        // The application context is used so the registration outlives the activity.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        // The flag is set before registering, so a registration that throws is not retried until
        // unRegisterReceiver clears it.
        hasRegister = true;
        DeveloperLog.LogD("DestroySwitchApi >> registerReceiver");
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION1);
            filter.addAction(ACTION2);
            filter.addAction(ACTION3);
            // From Android 13, a runtime receiver must declare whether it is exported. Exported
            // lets broadcasts sent from adb or other apps reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(debugBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(debugBroadcastReceiver, filter);
            }
        } catch (Throwable e) {
        }
    }

    private static final BroadcastReceiver debugBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int coreC = intent.getIntExtra(SWITCH_CORE_C, 0);
            int queueC = intent.getIntExtra(SWITCH_QUEUE_C, 0);
            DeveloperLog.LogD("ThreadPollSwitchApi", "coreC:" + coreC + ", queueC:" + queueC);
            // Missing extras read as zero, so a broadcast without both values changes nothing.
            if (coreC <= 0 || queueC <= 0) {
                return;
            }
            // The adreq action rebuilds the core-request pool, req rebuilds the IO pool, and track
            // rebuilds the tracking pool.
            if (Objects.equals(intent.getAction(), ACTION1)) {
                MatExecutor.initCoreReqExecutor(coreC, coreC, queueC);
            } else if (Objects.equals(intent.getAction(), ACTION2)) {
                MatExecutor.initIOExecutor(coreC, coreC, queueC);
            } else if (Objects.equals(intent.getAction(), ACTION3)) {
                MatExecutor.initTrackerExecutor(coreC, coreC, queueC);
            }

        }
    };

    public static void unRegisterReceiver(Context context) {
        try {
            context.unregisterReceiver(debugBroadcastReceiver);
            // The flag is cleared only after a successful unregister. Unregistering a receiver
            // that was never registered, or passing a null context, throws and leaves the flag
            // unchanged.
            hasRegister = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
