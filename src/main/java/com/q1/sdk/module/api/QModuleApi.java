package com.q1.sdk.module.api;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The modules that the initializers register, started when the game inits the SDK.
 */
public final class QModuleApi extends Q1Object.Q1InitObject {
    private static final Map<String, ModuleMeta> sModuleConfigs = new LinkedHashMap<>();

    private QModuleApi() {
    }

    public static synchronized void addModuleConfig(String name, ModuleMeta meta) {
        sModuleConfigs.put(name, meta);
    }

    /**
     * Creates and starts each registered module whose flag is set, in the order registered.
     */
    public static synchronized void init(CommonConfig config, Application application) {
        for (ModuleMeta meta : sModuleConfigs.values()) {
            if (!meta.enable) continue;
            try {
                QModule module = meta.clazz.getDeclaredConstructor().newInstance();
                SDKLogger.d("start module " + meta.path + ": " + meta.clazz.getName());
                module.onInit(config, application);
            } catch (ReflectiveOperationException e) {
                SDKLogger.e("start module " + meta.path + " failed: " + e);
            }
        }
    }
}
