/*
 * Returns true to let the start-activity detector allow an intent.
 */
package com.zenrolio.foundation.android;

import android.content.Intent;

public interface IntentWhitelistFilter
{
    boolean shouldAllow(Intent intent);
}
