/*
 * Constructing one is enough to start reporting, because the constructor saves whatever handler is
 * in place and installs this one in a chain.
 */
package com.fenredor.xgsdk.data.common;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;

/**
 * Installs itself as the default uncaught-exception handler: writes each crash's stack trace to a
 * file in the app's xgsdk_bi folder, then hands the crash on to the handler that was there before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashReportHandler(Context context) {
		this.context = context;
		// Read before installing; in the other order previous would be this handler and
		// uncaughtException would call itself.
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// Each crash gets its own crash_<millis>.txt in the app's files folder; mkdirs does
			// nothing when the folder already exists.
			File dir = context.getFileStreamPath("xgsdk_bi");
			dir.mkdirs();
			PrintWriter out = new PrintWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt"));
			out.println("thread: " + thread.getName());
			ex.printStackTrace(out);
			out.close();
		} catch (Exception e) {
			// A failed write is only logged, so the crash is still handed on below.
			XGDataUtils.logE("crash report not written", e);
		}
		// With no earlier handler, the crash ends here once the file is written.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
