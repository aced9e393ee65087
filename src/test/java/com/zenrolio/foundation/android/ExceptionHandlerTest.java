/*
 * Drives the application's ExceptionHandler with known and unknown exceptions and watches the
 * recording Crashlytics stub. A classified exception is logged with a "Task" key and is not
 * rethrown. An unclassified one is rethrown and leaves a flag in the default shared preferences.
 * An exception thrown on another thread is logged as uncaught. A last test checks how
 * filterStackTrace turns an exception message into a synthetic top stack frame.
 */
package com.zenrolio.foundation.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.zenrolio.foundation.android.services.ApplicationContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

    @Test
    public void classifiedIsLoggedUnclassifiedIsRethrownOtherThreadsAreLogged() throws Exception {
        ExceptionHandler handler = BaseApplication.getInstance().getExceptionHandler();
        ApplicationContainer.getInstance().getUsageLogger();
        // The stub's list is shared across tests, so it is cleared first to make the size check of
        // 1 exact.
        Crashlytics.exceptions.clear();

        SecurityException wakeLock = new SecurityException("Neither user 1 nor process has android.permission.WAKE_LOCK.");
        // The wake-lock SecurityException is only the cause of the exception passed in, yet it is
        // still classified as RD-394.
        handler.handleException(new RuntimeException("wrapped", wakeLock));
        // Polled rather than checked at once, since the report may land after handleException
        // returns.
        assertTrue(await(() -> "RD-394".equals(Crashlytics.keys.get("Task")) && Crashlytics.exceptions.size() == 1));
        assertSame(wakeLock, Crashlytics.exceptions.get(0).getCause());

        IllegalStateException unknown = new IllegalStateException("unknown");
        try {
            handler.handleException(unknown);
            fail("an unclassified exception goes on");
        } catch (IllegalStateException e) {
            assertSame(unknown, e);
        }
        // Even though it is rethrown, the unclassified exception has already been recorded under
        // "application.exception_thrown".
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("application.exception_thrown", false));

        // An uncaught throw on a plain thread reaches the handler as an uncaught exception and is
        // logged under "UncaughtException" instead of failing the test.
        Thread worker = new Thread(() -> {
            throw new IllegalArgumentException("worker");
        });
        worker.start();
        worker.join();
        assertTrue(await(() -> "UncaughtException".equals(Crashlytics.keys.get("Task"))));
    }

    @Test
    public void pointerIndexIsClassifiedOnTheOuterExceptionOnly() {
        ExceptionHandler handler = BaseApplication.getInstance().getExceptionHandler();
        // An outer IllegalArgumentException with this message is classified, so the call returns
        // normally.
        handler.handleException(new IllegalArgumentException("pointerIndex out of range"));
        try {
            handler.handleException(new RuntimeException(new IllegalArgumentException("pointerIndex out of range")));
            fail("only the outer exception is checked for CU-418");
        } catch (RuntimeException expected) {
            // The same message wrapped one level deep is not classified, and what comes back is
            // the outer RuntimeException.
            assertFalse(expected instanceof IllegalArgumentException);
        }
    }

    @Test
    public void stackTraceOfALoopedThrowGetsItsMessageAsTopFrame() {
        Throwable thrown = new IllegalStateException("Foo@1a2b failed 42 times");
        thrown.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("app.Screen", "draw", "Screen.java", 1),
                new StackTraceElement("android.os.Looper", "loop", "Looper.java", 2),
                new StackTraceElement(ExceptionHandler.class.getName(), "loopForever", "ExceptionHandler.java", 3)});
        // The message "Foo@1a2b failed 42 times" becomes a new top frame of class "Message" and
        // method "Foo failed X times". The "@1a2b" suffix is dropped and the digits become X, so
        // the 3 frames grow to 4.
        ExceptionHandler.filterStackTrace(thrown);
        assertEquals("Message", thrown.getStackTrace()[0].getClassName());
        assertEquals("Foo failed X times", thrown.getStackTrace()[0].getMethodName());
        assertEquals(4, thrown.getStackTrace().length);
    }

    /**
     * Re-checks the condition every 20 ms for up to 5 seconds and returns its final value, so a
     * timeout shows up as false.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        return condition.getAsBoolean();
    }
}
