// Stand-in for the survey SDK (monetisation service, not served): runs a task on the main looper.
package com.survey.util;

import android.content.Context;
import android.os.Handler;

public class ThreadUtils {
    public static void runTask(Context context, Runnable task, long delay) {
        new Handler(context.getMainLooper()).postDelayed(task, delay);
    }
}
