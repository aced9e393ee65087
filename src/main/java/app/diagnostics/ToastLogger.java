package app.diagnostics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.debugmenu.DebugMenu;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Event;
import logging.Logger;
import logging.LoggerDefaults;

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
    public void logEvent(Event event) {
        /* record event in a flat list */
        events.add(event);
        // This is checked after every add, so the trim runs whenever the 101st event arrives.
        if (events.size() > 100) {
            /* limit list size */
            CollectionsKt.l(events);
        }

        // Events are recorded whether or not toasts are enabled. The debug menu flag only controls
        // the on-screen toast.
        if (DebugMenu.isEventsToastEnabled()) {
            // post toast command to handler
            ToastLogger logger = this;
            handler.post(() -> showToast(logger, event));
        }
    }

    /**
     * Only events are handled here. State, errors, exceptions and messages go to LoggerDefaults.
     */
    @Override
    public void setState(java.lang.String key, java.lang.Object state) {
        LoggerDefaults.setState(this, key, state);
    }

    @Override
    public void setEnabled(boolean enabled) {
        LoggerDefaults.setEnabled(this, enabled);
    }

    @Override
    public void logError(java.lang.String errorId, java.lang.Throwable throwable) {
        LoggerDefaults.logError(this, errorId, throwable);
    }

    @Override
    public void logException(java.lang.Throwable throwable) {
        LoggerDefaults.logException(this, throwable);
    }

    @Override
    public void logMessage(java.lang.String message) {
        LoggerDefaults.logMessage(this, message);
    }

    private static final void showToast(ToastLogger logger, Event event) {
        Toast.makeText(logger.context, event.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A flat log of recorded events.
     */
    public static final class EventLog {
        private EventLog() {
        }

        public final List<Event> getEvents() {
            return ToastLogger.getEvents();
        }

        public /* synthetic */ EventLog(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static, so the list is shared by all ToastLogger instances and lives as long as the process.
     */
    private static final List<Event> events = new LinkedList<>();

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
