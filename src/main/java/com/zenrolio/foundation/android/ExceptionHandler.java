/*
 * Keeps the main thread running across exceptions that a classifier recognises and lets all others
 * crash it. Construction installs a default uncaught-exception handler, posts a nested main-looper
 * loop to the front of the queue and adds the built-in classifier. A throwable escaping a
 * main-thread message goes to handleException. There, a code from the first matching classifier
 * means the throwable is logged and swallowed, while an unclassified one is marked on the launch
 * tracker and rethrown, reaching the uncaught handler.
 */
package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.view.WindowManager;

import com.zenrolio.foundation.android.launch.LaunchTracker;
import com.zenrolio.foundation.logging.UsageLogger;
import com.zenrolio.foundation.utils.logging.ExceptionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ExceptionHandler
{
    public interface ErrorCallback
    {
        void handle(String errorClass);
    }

    private UsageLogger logger;
    private LaunchTracker launchTracker;
    /**
     * A concurrent queue, so classifiers can be added while another thread iterates; iteration
     * follows insertion order, so the built-in classifier is consulted first.
     */
    private final Queue<ExceptionClassifier> classifiers = new ConcurrentLinkedQueue<ExceptionClassifier>();
    private ErrorCallback errorCallback;

    public ExceptionHandler()
    {
        this(null, null);
    }

    public ExceptionHandler(LaunchTracker launchTracker, UsageLogger logger)
    {
        this.launchTracker = launchTracker;
        this.logger = logger;
        // The UncaughtHandler is created before it is installed, so it captures the previous
        // default handler and chains to it.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
        scheduleLooper();

        addClassifier(new DefaultExceptionClassifier());
    }

    public void ensureUncaughtHandler()
    {
        // Reinstalls this class's handler if something replaced it; the new instance chains to
        // that replacement.
        Thread.UncaughtExceptionHandler uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(uncaughtHandler instanceof UncaughtHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
        }
    }

    public void setLogger(UsageLogger logger)
    {
        this.logger = logger;
    }
    
    public void setLaunchTracker(LaunchTracker launchTracker)
    {
        this.launchTracker = launchTracker;
    }

    public void addClassifier(ExceptionClassifier classifier)
    {
        classifiers.add(classifier);
    }

    protected void scheduleLooper()
    {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting at the front means the nested loop starts before any other queued main-thread
        // message is handled.
        handler.postAtFrontOfQueue(() -> ExceptionHandler.this.loopForever());
    }

    // Keeps the main looper running, passing each thrown exception to handleException
    private void loopForever()
    {
        while (true)
        {
            try
            {
                Looper.loop();
            }
            catch (Throwable e)
            {
                // If handleException rethrows, the throwable leaves loopForever entirely and the
                // nested loop is not restarted.
                handleException(e);
            }
        }
    }

    protected void handleException(Throwable exception)
    {
        String errorCode = findClassification(exception);
        exception = filterStackTrace(exception);
        if (errorCode != null)
        {
            logTask(errorCode, exception);
            if (errorCallback != null)
                errorCallback.handle(errorCode);
        }
        else
        {
            // Unclassified: the launch is marked as having thrown, then the throwable is rethrown,
            // wrapped only when it is not a RuntimeException.
            if (launchTracker != null)
                launchTracker.markExceptionThrown();
            if (exception instanceof RuntimeException)
                throw (RuntimeException) exception;
            throw new RuntimeException("Propagating unhandled exception in main thread", exception);
        }
    }

    private void logTask(String task, Throwable exception)
    {
        if (logger != null)
        {
            logger.logSessionState("Task", task);
            logger.logException(exception);
        }
    }

    public static Throwable filterStackTrace(Throwable exception)
    {
        // Works on the root cause when there is one, otherwise on the exception itself.
        Throwable unwrapped = ExceptionUtils.getRootCause(exception);
        if (unwrapped == null)
            unwrapped = exception;

        ArrayList<StackTraceElement> trace = new ArrayList<>(Arrays.asList(unwrapped.getStackTrace()));
        boolean foundPlatform = false;
        // Rewrites only when a non-platform frame naming this handler comes after at least one
        // android, com.android or java frame, as in a trace running through Looper.loop into
        // loopForever.
        for (StackTraceElement e : trace)
        {
            String className = e.getClassName();
            if (className.startsWith("com.android.") || className.startsWith("android.") || className.startsWith("java."))
            {
                foundPlatform = true;
                continue;
            }
            if (!foundPlatform)
                continue;
            if (className.contains(ExceptionHandler.class.getSimpleName()))
            {
                // The rewrite inserts into the list being iterated, so the loop must break
                // straight after it.
                rewriteStackTrace(exception, unwrapped, trace);
                break;
            }
        }

        // Returns the same object; any rewrite lands on the root cause's stack trace.
        return exception;
    }

    // Prepends a frame carrying the sanitized exception message to the stack trace
    private static void rewriteStackTrace(Throwable exception, Throwable unwrapped, ArrayList<StackTraceElement> trace)
    {
        Throwable source = unwrapped;
        // Prefers the root cause's message and falls back to the outer exception's when the root
        // one is null or empty.
        if (isEmpty(unwrapped.getMessage()))
            source = exception;

        String sourceMessage = source.getMessage();
        String fileName = ExceptionHandler.class.getName() + ".java";
        // Hex identity suffixes are removed, digits become X and UidRecord braces are masked; e.g.
        // "view 42 at Foo@1a2b" becomes "view X at Foo".
        if (sourceMessage != null)
            sourceMessage = sourceMessage.replaceAll("@[0-9a-fA-F]+", "").replaceAll("\\d+", "X").replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
        else
            sourceMessage = "";
        // The sanitized message becomes the method name of a synthetic first frame with line -1.
        trace.add(0, new StackTraceElement("Message", sourceMessage, fileName, -1));

        unwrapped.setStackTrace(trace.toArray(new StackTraceElement[trace.size()]));
    }

    public static Throwable fixDynamiteStackTrace(Throwable exception)
    {
        // Only throwables with exactly this message are touched; any other is returned unchanged.
        if (exception.getMessage() == null || !exception.getMessage().equals("Non-personalized ads are not supported"))
            return exception;

        StackTraceElement[] elements = exception.getStackTrace();
        if (elements == null || elements.length <= 0)
            return exception;

        boolean seen = false;
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement e = elements[i];
            String fileName = e.getFileName();
            // Only frames whose file name starts with this prefix are rewritten; the others are
            // kept as they are.
            if (fileName == null || !fileName.startsWith(":com.google.android.gms.dynamite_"))
                continue;

            // The file name is cut at the first '@'; the first matching frame also gets a fixed
            // class and method name, while later ones keep theirs.
            String newFileName = fileName.substring(0, fileName.indexOf('@'));
            elements[i] = new StackTraceElement(
                    seen ? e.getClassName() : "com.google.dynamite",
                    seen ? e.getMethodName() : "dynamite_method",
                    newFileName,
                    e.getLineNumber()
            );
            seen = true;
        }

        // A new plain Throwable with the same message carries the edited frames and has no cause.
        // The original keeps its trace because getStackTrace returns a copy.
        if (seen) {
            Throwable newException = new Throwable(exception.getMessage());
            newException.setStackTrace(elements);
            return newException;
        }

        return exception;
    }

    private static boolean isEmpty(CharSequence charSequence)
    {
        return (charSequence == null || charSequence.length() == 0);
    }

    private String findClassification(Throwable exception)
    {
        // The first non-null code wins; null means no classifier recognised the throwable.
        for (ExceptionClassifier cls : classifiers)
        {
            String errorCode = cls.classify(exception);
            if (errorCode != null)
                return errorCode;
        }
        return null;
    }

    private class UncaughtHandler implements Thread.UncaughtExceptionHandler
    {
        private final Thread mainThread = Thread.currentThread();
        private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            // Other threads' exceptions are only logged; main-thread ones go to the handler that
            // was the default before this one, if there was one.
            if (thread != mainThread)
                logTask("UncaughtException", ex);
            else if (defaultHandler != null)
                defaultHandler.uncaughtException(thread, ex);
        }
    }
    
    private final class DefaultExceptionClassifier implements ExceptionClassifier
    {
        @Override
        public String classify(Throwable exception)
        {
            // Most checks test the root cause, but the pointerIndex check tests the outer
            // exception. Any non-null code makes handleException swallow the throwable.
            Throwable unwrapped = ExceptionUtils.getRootCause(exception);

            if (unwrapped instanceof SecurityException && unwrapped.getMessage() != null && unwrapped.getMessage().contains("android.permission.WAKE_LOCK"))
                return "RD-394";
            if (unwrapped instanceof IllegalStateException && unwrapped.getMessage() != null && unwrapped.getMessage().contains("IAB helper is not set up"))
                return "RD-452";
            if (unwrapped instanceof NullPointerException && unwrapped.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid") && unwrapped.getStackTrace()[0].getMethodName().contains("updateFromDisplay"))
                return "ACP-782";
            if (unwrapped instanceof NullPointerException && unwrapped.getMessage() != null && unwrapped.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()"))
                return "RD-544";
            if (unwrapped instanceof WindowManager.BadTokenException && unwrapped.getMessage() != null && unwrapped.getMessage().contains("Unable to add window -- token android.os.BinderProxy"))
                return "RD-532";
            if (unwrapped instanceof TransactionTooLargeException && unwrapped.getMessage() != null && unwrapped.getMessage().contains("data parcel size"))
                return "RD-532";
            if (exception instanceof IllegalArgumentException && exception.getMessage() != null && exception.getMessage().contains("pointerIndex out of range"))
                return "CU-418";
            if (unwrapped instanceof NullPointerException && unwrapped.getStackTrace()[0].getClassName().contains("AnimatorSet") && unwrapped.getStackTrace()[0].getMethodName().contains("start"))
                return "CU-1459";

            return null;
        }
    }
}
