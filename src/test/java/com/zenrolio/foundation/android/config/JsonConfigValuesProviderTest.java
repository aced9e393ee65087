/*
 * Checks JsonConfigValuesProvider.getObject against a stub that serves fixed JSON strings by key.
 * Good JSON is parsed into an object. An empty string gives null without logging, while malformed
 * JSON gives null and one log line under the provider's tag.
 */
package com.zenrolio.foundation.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonConfigValuesProviderTest {
    /**
     * Parse target whose field names match the keys in the "good" JSON.
     */
    static class TimeControl {
        String name;
        int minutes;
    }

    private final ConfigValues values = new JsonConfigValuesProvider() {
        // Map.of rejects null values, so the stub supplies an empty string for "empty", and any
        // unlisted key yields null from get.
        private final Map<String, String> json = Map.of(
                "good", "{\"name\":\"Blitz\",\"minutes\":5}",
                "empty", "",
                "bad", "{\"name\":");

        public String getJson(String key) { return json.get(key); }
    };

    @Test
    public void getObjectParsesGoodJsonAndGivesNullForEmptyOrBadJson() {
        TimeControl control = values.getObject("good", TimeControl.class);
        assertEquals("Blitz", control.name);
        assertEquals(5, control.minutes);

        assertNull(values.getObject("empty", TimeControl.class));
        // Empty input is treated as absent, so nothing is logged under the tag.
        assertEquals(0, ShadowLog.getLogsForTag("JsonConfigValuesProvider").size());

        assertNull(values.getObject("bad", TimeControl.class));
        assertEquals(1, ShadowLog.getLogsForTag("JsonConfigValuesProvider").size());
    }
}
