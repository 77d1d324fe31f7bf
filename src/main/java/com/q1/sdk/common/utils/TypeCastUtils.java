/*
 * Casts a value only when it is an instance of the given class, returning a fallback otherwise.
 */
package com.q1.sdk.common.utils;

public final class TypeCastUtils {
    private TypeCastUtils() {
    }

    public static <T> T castOrNull(Class<T> type, Object value) {
        return castOrDefault(type, value, null);
    }

    public static <T> T castOrDefault(Class<T> type, Object value, T defaultValue) {
        // A null value fails isInstance, so it yields the default; castOrNull(String.class, 5)
        // gives null.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
