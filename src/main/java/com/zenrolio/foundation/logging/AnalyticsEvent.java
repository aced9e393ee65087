/*
 * Carries a named analytics event with its parameters; the constants are shared parameter names
 * for building them.
 */
package com.zenrolio.foundation.logging;

import java.util.Arrays;

public class AnalyticsEvent {

    public static final String PROVIDER = "Provider";
    public static final String INTERVAL = "Interval";
    public static final String APP_ID = "App id";
    public static final String ACTION = "Action";
    public static final String STATUS = "Status";
    public static final String TIME = "Time";
    public static final String ERROR = "Error";
    public static final String DURATION = "Duration";

    private String name;
    private Parameter[] parameters;

    /**
     * The varargs array is kept as given, so an explicit array passed in stays shared with the
     * caller.
     */
    public AnalyticsEvent(String name, Parameter... parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public Parameter[] getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        // EventTimer uses this text as part of its key, so it must render the same at a timed
        // event's start and end.
        return "AnalyticsEvent{" +
                "name='" + name + '\'' +
                ", params=" + Arrays.asList(parameters) +
                '}';
    }
}
