/*
 * Builds typed lookup on a subclass's getJson: the raw string for a key is parsed with Gson into
 * the requested class.
 */
package com.zenrolio.foundation.android.config;

import android.text.TextUtils;

import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public abstract class JsonConfigValuesProvider implements ConfigValues {
    private static final Logger log = LoggerFactory.getLogger("JsonConfigValuesProvider");

    private final Gson gson = new Gson();

    public <T> T getObject(String key, Class<T> type) {
        String json = getJson(key);
        // Null or empty JSON means the key has no value, so null is returned without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            // Malformed JSON is logged and also yields null.
            log.error("Error parsing JSON data: " + json, ex);
        }

        return null;
    }
}
