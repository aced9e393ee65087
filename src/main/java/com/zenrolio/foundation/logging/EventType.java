/*
 * Kinds of call BaseUsageLogger routes: plain event, timer start and timer end.
 */
package com.zenrolio.foundation.logging;

public enum EventType {
    Event, Start, End
}
