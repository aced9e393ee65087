/*
 * Decides whether an exception ends the process. The constructor installs an uncaught-exception
 * handler and posts a task that re-enters Looper.loop inside a catch-all, so exceptions thrown
 * while the main thread dispatches messages reach handleUncaught. There, classifiers turn known
 * exceptions into error codes; these are reported and swallowed, so the loop resumes. Any other
 * exception is rethrown and reaches the previous default handler. Exceptions on other threads are
 * only reported.
 */
package com.zenrolio.foundation.android;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.WindowManager;

import app.diagnostics.SessionTracker;

import com.zenrolio.foundation.android.launch.LaunchTracker;
import com.zenrolio.foundation.utils.logging.ExceptionUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ZenrolioExceptionHandler implements CrashHandler {

	/**
	 * Consulted in insertion order; the concurrent queue lets classifiers be added from one thread
	 * while another iterates.
	 */
	private final  Queue<ExceptionClassifier> classifiers = new ConcurrentLinkedQueue<>();
	private ErrorListener errorListener;
	private Logger reporter;
	private LaunchTracker launchTracker;

	public ZenrolioExceptionHandler() {
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
		startLooperLoop();

		// known exceptions are only reported instead of crashing the application
		addClassifier(new KnownExceptionFilter());
	}

	/**
	 * Inserts a synthetic "Message" frame at index 0 and overwrites rootCause's stack trace in
	 * place. thrown supplies the message when rootCause has none. Example: "Foo@1a2b at 1234"
	 * becomes "Foo at X".
	 */
	private static void appendMessageFrame(Throwable thrown, Throwable rootCause, ArrayList<StackTraceElement> stackTrace) {
		// TextUtils.isEmpty treats null and empty alike, so either case falls back to thrown's
		// message.
		Throwable t = TextUtils.isEmpty(rootCause.getMessage()) ? thrown : rootCause;
		String safeMessage = t.getMessage();
		String fileName = ZenrolioExceptionHandler.class.getName() + ".java";
		// Addresses are stripped before digits are masked, or "@1a2b" would become "@XaXb" and no
		// longer match. The UidRecord rule runs last, so "UidRecord{7 abc}" becomes "UidRecord{X
		// abc}" and then "UidRecord{*removed*}".
		if (safeMessage != null) {
			// Remove any POINTER_ADDRESSES
			// Mask any numbers like TIMESTAMPS or REGION_IDS
			safeMessage = safeMessage.replaceAll("@[0-9a-fA-F]+", "").replaceAll("\\d+", "X")
					.replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
		} else {
			safeMessage = "";
		}
		// The message goes in the method-name slot of a frame with class Message and line -1,
		// placed above every real frame.
		stackTrace.add(0, new StackTraceElement("Message", safeMessage, fileName, -1));
		rootCause.setStackTrace(stackTrace.toArray(new StackTraceElement[stackTrace.size()]));
	}

	public static Throwable unwrapDynamiteException(Throwable thrown) {
		if (thrown.getMessage() != null && thrown.getMessage().equals("Non-personalized ads are not supported")) {
			StackTraceElement[] elements = thrown.getStackTrace();
			if (elements.length > 0) {
				boolean seen = false;
				for (int i = 0; i < elements.length; i++) {
					StackTraceElement element = elements[i];
					String fileName = element.getFileName();
					if (fileName != null && fileName.startsWith(":com.google.android.gms.dynamite_")) {
						// The file name is cut at the first @, so "P@7" becomes "P".
						String newFileName = fileName.substring(0, fileName.indexOf('@'));
						// Only the first matching frame gets the fixed class and method names;
						// later matches keep theirs and only lose the @ suffix.
						elements[i] = new StackTraceElement(seen ? element.getClassName() : "com.google.dynamite",
								seen ? element.getMethodName() : "dynamite_method", newFileName, element.getLineNumber());
						seen = true;
					}
				}
				if (seen) {
					// A fresh Throwable carries the rewritten frames and the same message, but not
					// the original cause.
					Throwable wrapper = new Throwable(thrown.getMessage());
					wrapper.setStackTrace(elements);
					thrown = wrapper;
				}
			}
		}
		return thrown;
	}

	public static Throwable processThrowable(Throwable thrown) {
		Throwable appException = ExceptionUtils.getRootCause(thrown);
		ArrayList<StackTraceElement> appStackTrace = new ArrayList<>(Arrays.asList(appException.getStackTrace()));
		boolean isOutOfApp = false;
		boolean isInApp = false;

		// A frame counts only after a platform frame has been seen. Example: Foo.bar,
		// Handler.dispatchMessage, Looper.loop, ZenrolioExceptionHandler.loopMainLooper sets
		// isOutOfApp at Handler and isInApp at the last frame.
		for (StackTraceElement element : appStackTrace) {
			String className = element.getClassName();
			if (className.startsWith("com.android.") || className.startsWith("android.") || className.startsWith("java.")) {
				isOutOfApp = true;
			} else if (isOutOfApp) {
				if (className.contains(ZenrolioExceptionHandler.class.getSimpleName())) {
					isInApp = true;
					break;
				}
			}
		}

		if (isInApp) {
			// The root cause's trace is changed in place; the same thrown reference is returned
			// either way.
			appendMessageFrame(thrown, appException, appStackTrace);
		}

		return thrown;
	}

	private String classifyException(Throwable thrown) {
		for (ExceptionClassifier classifier : classifiers) {
			String errorCode = classifier.classify(thrown);
			// The first non-null code wins, so KnownExceptionFilter, added in the constructor, is
			// asked before any later classifier.
			if (errorCode != null) {
				return errorCode;
			}
		}
		return null;
	}

	private void loopMainLooper() {
		while (true) {
			try {
				// Runs nested inside a main-thread message; after a handled exception or a return
				// from loop, the while re-enters it.
				Looper.loop();
				// something abnormal has broken the loop, report and restart
			} catch (Throwable caught) {
				handleUncaught(caught);
			}
		}
	}

	private void reportTask(String taskName, Throwable details) {
		if (reporter == null) {
			return;
		}

		reporter.setState("Task", taskName);
		reporter.logException(details);
	}

	@Override
	public void installDefaultHandler() {
		// Does nothing while this handler is installed; if something replaced it, a new
		// UncaughtHandler is installed and keeps the replacement as its previous handler.
		if (Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtHandler) {
			return;
		}

		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
	}

	@Override
	public void setLaunchTracker(LaunchTracker launchTracker) {
		this.launchTracker = launchTracker;
	}

	@Override
	public void setReporter(Logger reporter) {
		this.reporter = reporter;
	}

	public void addClassifier(ExceptionClassifier classifier) {
		classifiers.add(classifier);
	}

	protected void handleUncaught(Throwable thrown) {
		// Classification runs before processThrowable, because processThrowable puts a synthetic
		// frame at index 0 that the filter's top-frame checks would otherwise see.
		String errorCode = classifyException(thrown);
		thrown = processThrowable(thrown);

		// A known error is reported with its code as the Task state, and the method returns
		// normally, so the looper keeps running.
		if (errorCode != null) {
			reportTask(errorCode, thrown);
			if (errorListener != null) {
				errorListener.onError(errorCode);
			}
		} else {
			if (launchTracker != null) {
				launchTracker.markExceptionThrown();
			}
			SessionTracker.endSession();

			// crash the application
			if (thrown instanceof RuntimeException) {
				throw (RuntimeException) thrown;
			} else {
				throw new RuntimeException(thrown);
			}
		}
	}

	protected void startLooperLoop() {
		Handler handler = new Handler(Looper.getMainLooper());
		// Putting the task at the front of the queue starts the nested loop before any message
		// already queued.
		handler.postAtFrontOfQueue(this::loopMainLooper);
	}

	private class UncaughtHandler implements Thread.UncaughtExceptionHandler {

		private final Thread mainThread;
		private final Thread.UncaughtExceptionHandler previousHandler;

		UncaughtHandler() {
			Looper mainLooper = Looper.getMainLooper();
			mainThread = mainLooper != null ? mainLooper.getThread() : Thread.currentThread();
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		}

		@Override
		public void uncaughtException(Thread thread, Throwable throwable) {
			if (thread != mainThread) {
				reportTask("UncaughtException", throwable);
			} else {
				if (previousHandler != null) {
					// Main-thread crashes go to the previous default handler; if there was none,
					// the exception stops here.
					previousHandler.uncaughtException(thread, throwable);
				}
			}
		}
	}

	private static final class KnownExceptionFilter implements ExceptionClassifier {

		@Override
		public String classify(Throwable thrown) {
			Throwable throwable = ExceptionUtils.getRootCause(thrown);

			// Most checks use the root cause; the pointerIndex check below looks at the outermost
			// exception instead.
			if (throwable instanceof SecurityException && throwable.getMessage() != null && throwable.getMessage().contains("android.permission.WAKE_LOCK")) {
				return "RD-394";
			} else if (throwable instanceof IllegalStateException && throwable.getMessage() != null && throwable.getMessage().contains("IAB helper is not set up")) {
				return "RD-452";
			} else if (throwable instanceof NullPointerException && throwable.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid") && throwable.getStackTrace()[0]
					.getMethodName().contains("updateFromDisplay")) {
				return "ACP-782";
			} else if (throwable instanceof NullPointerException && throwable.getMessage() != null && throwable.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
				return "RD-544";
			} else if (throwable instanceof WindowManager.BadTokenException && throwable.getMessage() != null && throwable.getMessage()
					.contains("Unable to add window -- token android.os.BinderProxy")) {
				return "RD-532";
			} else if (throwable instanceof TransactionTooLargeException && throwable.getMessage() != null && throwable.getMessage().contains("data parcel size")) {
				return "RD-532";
			} else if (thrown instanceof IllegalArgumentException && thrown.getMessage() != null && thrown.getMessage().contains("pointerIndex out of range")) {
				return "CU-418";
			} else if (throwable instanceof NullPointerException && throwable.getStackTrace()[0].getClassName().contains("AnimatorSet") && throwable.getStackTrace()[0]
					.getMethodName().contains("start")) {
				return "CU-1459";
			} else if (throwable instanceof ClassNotFoundException && throwable.getMessage() != null && throwable.getMessage().contains("Didn't find class") && throwable.getMessage()
					.contains("GeoIpCheckRequestService")) {
				return "RD-973";
			} else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) && throwable.getClass().getName().contains("CannotDeliverBroadcastException") && throwable.getMessage() != null && throwable.getMessage().contains("can't deliver broadcast")) {
				return "PC-5417";
			}
			return null;
		}
	}
}
