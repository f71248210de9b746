package com.base.platform.utils;

import com.base.platform.android.application.BaseApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Error reporting of the Loggers. A report is appended to the app's report log
 * ("report-yyyyMMdd.log" in the log directory that BaseApplication takes from getSunBundle); when
 * the app writes no logs, or before it exists, a report is dropped.
 */
public class RavenTools {

    private static final String REPORT_LOG = "report";

    public static void reportException(Exception e) {
        if (e == null) {
            return;
        }
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        write(out.toString());
    }

    public static void reportExceptionMessage(String message) {
        write(message);
    }

    private static void write(String text) {
        BaseApplication application = BaseApplication.getInstance();
        if (application != null) {
            application.writeLogFile(REPORT_LOG, text);
        }
    }
}
