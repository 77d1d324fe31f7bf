package com.q1.sdk.module.annotation;

import com.q1.sdk.module.api.QModule;

/**
 * A module's registration: its route, its class, and whether the SDK starts it.
 */
public final class ModuleMeta {
    public final String path;
    public final Class<? extends QModule> clazz;
    public final boolean enable;

    private ModuleMeta(String path, Class<? extends QModule> clazz, boolean enable) {
        this.path = path;
        this.clazz = clazz;
        this.enable = enable;
    }

    public static ModuleMeta builderModuleMeta(String path, Class<? extends QModule> clazz, boolean enable) {
        return new ModuleMeta(path, clazz, enable);
    }
}
