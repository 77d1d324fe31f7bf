package com.q1.common.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;

public final class GsonUtils {
    // A Bundle is written as its entries: Gson can't reach its fields by reflection on Java 17.
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Bundle.class, (JsonSerializer<Bundle>) (bundle, type, context) -> {
                JsonObject json = new JsonObject();
                for (String key : bundle.keySet()) {
                    json.add(key, context.serialize(bundle.get(key)));
                }
                return json;
            })
            .create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
