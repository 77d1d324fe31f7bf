package com.q1.sdk.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONObjectUtils {
    private JSONObjectUtils() {
    }

    /**
     * The JSON object that the text holds, or null for text that is not one.
     */
    public static JSONObject getJSONObject(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
