package com.q1.common.util;

import android.content.Context;

public final class ResUtils {
    private ResUtils() {
    }

    /**
     * The app's string resource of that name, or null where there is none.
     */
    public static String getStringValue(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
