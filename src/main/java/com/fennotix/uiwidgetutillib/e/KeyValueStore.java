/*
 * Lets an adapter pass a string or an object under a key back to its screen, or ask it to clear.
 */
package com.fennotix.uiwidgetutillib.e;

/**
 * A callback of the adapters that hand a key and a value (or an object) back to their screen, or
 * tell it to clear.
 */
public interface KeyValueStore {
    void putString(String key, String value);

    void putObject(String key, Object value);

    void clear();
}
