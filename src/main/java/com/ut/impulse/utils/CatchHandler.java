/*
 * A singleton that init installs as the process-wide default uncaught-exception handler, keeping
 * the previous default. On a crash it logs, writes the stack trace to a file under the app's
 * internal files folder, then passes the exception to the previous handler. Without a previous
 * handler, it ends the process itself.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获: logs an uncaught exception, writes its stack trace to
 * files/crash/crash-&lt;time&gt;.log and then hands it on to the handler that was the default before
 * (the system one ends the process).
 */
public class CatchHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CatchHandler";
    private static final CatchHandler INSTANCE = new CatchHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CatchHandler() {
    }

    public static CatchHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context so the static singleton does not hold an activity. Falls
        // back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this guard, a second init would store this object as defaultHandler, and
        // uncaughtException would then call itself endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        saveCrashLog(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // With no handler to pass to, the process is ended here so it does not linger after
            // the crash.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) {
        // No context means init never ran, so no file is written, but the exception is still
        // passed on.
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash");
        // The name has second resolution, and FileWriter without append replaces an existing file,
        // so two crashes in one second keep only the later log.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        // If the folder cannot be made, writing is skipped and the crash still reaches the handler
        // chain.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println(time + " thread " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "crash log not written", e);
        }
    }
}
