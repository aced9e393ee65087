/*
 * Maps a throwable to an error code, or null if unrecognised.
 */
package com.zenrolio.foundation.android;

public interface ExceptionClassifier
{
    String classify(Throwable exception);
}
