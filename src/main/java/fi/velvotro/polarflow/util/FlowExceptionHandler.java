/*
 * Acts as the process-wide crash handler. For each uncaught exception it renders the stack trace
 * to a string and builds a timestamped file name. It passes both to writeToFile only when a local
 * path was given, then always calls the handler that was the default at construction time, so the
 * platform's normal crash behaviour still runs.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FlowExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH;
    private String localPath;
    private Context context;

    public FlowExceptionHandler(Context context, String localPath) {
        this.context = context;
        this.localPath = localPath;
        // The previous default handler is captured here, so this object must be built before it is
        // installed as the default; otherwise it would capture itself.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        FlowLog.d("beat", "FlowExceptionHandler.uncaughtException()");
        // Gives names like flow_android_yyyyMMdd_HHmmss.stacktrace, in the default time zone, so
        // crashes within the same second share a name.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String dateTime = dateFormat.format(now);

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        String filename = "flow_android_" + dateTime + ".stacktrace";

        if (localPath != null) {
            writeToFile(stacktrace, filename);
        }

        // Runs after the local handling, so the trace is handled before the process is usually
        // ended by the default handler.
        defaultUEH.uncaughtException(t, e);
    }

    private void writeToFile(String stacktrace, String filename) {
    }

}
