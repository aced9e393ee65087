/*
 * Activity that passes ResourceIds.debugMenuActivity to the ActivityBase constructor and adds
 * nothing else.
 */
package com.zenrolio.foundation.android.debug;

import com.zenrolio.foundation.android.ActivityBase;
import com.zenrolio.foundation.android.ResourceIds;

public final class DebugMenuActivity extends ActivityBase {
    public DebugMenuActivity() {
        super(ResourceIds.debugMenuActivity);
    }
}
