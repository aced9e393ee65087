/*
 * Keyed configuration lookup returning raw JSON or a typed object.
 */
package com.zenrolio.foundation.android.config;

public interface ConfigValues {
    <T> T getObject(String key, Class<T> type);

    String getJson(String key);
}
