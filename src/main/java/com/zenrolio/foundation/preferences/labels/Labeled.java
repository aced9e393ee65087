/*
 * Contract for items that expose a title and a summary string.
 */
package com.zenrolio.foundation.preferences.labels;

public interface Labeled {
    String getTitle();

    String getSummary();
}
