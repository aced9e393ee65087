package app.diagnostics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.debugmenu.DebugMenu;

import com.zenrolio.foundation.logging.AnalyticsEvent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Logger;

/**
 * Shows logged events in a {@link Toast} on screen.
 */
public final class ToastLogger implements Logger {
    private final Context context;
    /**
     * Toasts have to be shown on the main thread. The handler is bound to the main looper because
     * logEvent may be called from any thread.
     */
    private final Handler handler;

    /**
     * @param context the context reference for {@link Toast} creation
     */
    public ToastLogger(Context context) {
        this.context = context;

        // Handler dispatches toast commands
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * @param event {@inheritDoc}
     */
    @Override
    public void logEvent(AnalyticsEvent event) {
        /* record event in a flat list */
        synchronized (events) {
            events.add(event);
            // This is checked after every add, so the trim runs whenever the 101st event arrives.
            if (events.size() > 100) {
                /* limit list size */
                CollectionsKt.removeFirst(events);
            }
        }

        // Events are recorded whether or not toasts are enabled. The debug menu flag only controls
        // the on-screen toast.
        if (DebugMenu.isEventsToastEnabled()) {
            // post toast command to handler
            handler.post(() -> showToast(this, event));
        }
    }

    /**
     * Only events are handled here. State, errors, exceptions and messages go to the Logger defaults.
     */
    @Override
    public void setState(java.lang.String key, java.lang.Object state) {
        Logger.super.setState(key, state);
    }

    @Override
    public void setEnabled(boolean enabled) {
        Logger.super.setEnabled(enabled);
    }

    @Override
    public void logError(java.lang.String errorId, java.lang.Throwable throwable) {
        Logger.super.logError(errorId, throwable);
    }

    @Override
    public void logException(java.lang.Throwable throwable) {
        Logger.super.logException(throwable);
    }

    @Override
    public void logMessage(java.lang.String message) {
        Logger.super.logMessage(message);
    }

    private static final void showToast(ToastLogger logger, AnalyticsEvent event) {
        Toast.makeText(logger.context, event.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A flat log of recorded events.
     */
    public static final class EventLog {
        private EventLog() {
        }

        public final List<AnalyticsEvent> getEvents() {
            return ToastLogger.getEvents();
        }

        public /* synthetic */ EventLog(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static, so the list is shared by all ToastLogger instances and lives as long as the process.
     */
    private static final List<AnalyticsEvent> events = Collections.synchronizedList(new LinkedList<>());

    /**
     * Exposes the shared event list through EventLog.getEvents().
     */
    public static final ToastLogger.EventLog Companion = new ToastLogger.EventLog(null);

    /**
     * Returns the live list, not a copy. Changes made by the caller affect the recorded log.
     */
    public static final List getEvents() {
        return events;
    }
}
