package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Creates and starts the platform SDKs of one function. A platform's class is the one registered
 * with {@link #addPlatformClass}, else the one that {@link #getPath()} names with the platform's
 * package and class prefix.
 */
public abstract class CommPlatformManager<T extends CheckInitSDK & FunSDK> {
    private final Map<PlatformConstants, Class<? extends T>> mPlatformClasses = new EnumMap<>(PlatformConstants.class);
    private final Map<PlatformConstants, T> mPlatforms = new EnumMap<>(PlatformConstants.class);

    /**
     * The class name of a platform's SDK, with two %s: its package and its class prefix.
     */
    public abstract String getPath();

    public abstract PlatformConstants[] getPlatforms();

    protected abstract InitCallback initCallback();

    protected abstract FunctionConstants getFunctionConstants();

    public void addPlatformClass(PlatformConstants what, Class<? extends T> clazz) {
        mPlatformClasses.put(what, clazz);
    }

    /**
     * Creates each platform not yet started, calls its appInit and init, marks it initialized,
     * and reports the outcome of each.
     */
    @SuppressWarnings("unchecked")
    public synchronized void init(CommonConfig config, Application application) {
        InitCallback callback = initCallback();
        for (PlatformConstants what : getPlatforms()) {
            if (mPlatforms.containsKey(what)) continue;
            try {
                Class<?> clazz = mPlatformClasses.get(what);
                if (clazz == null) {
                    String tag = what.getPlatformTag();
                    clazz = Class.forName(String.format(getPath(), tag.toLowerCase(Locale.ROOT), tag));
                }
                T platform = (T) clazz.getDeclaredConstructor().newInstance();
                platform.appInit(config, application);
                platform.init();
                platform.setInitialized();
                mPlatforms.put(what, platform);
                callback.onSuccess(getFunctionConstants(), what);
            } catch (Exception e) {
                callback.onFailed(getFunctionConstants(), what, e);
            }
        }
    }

    /**
     * The started SDK of that platform, or null.
     */
    public synchronized T getPlatform(PlatformConstants what) {
        return mPlatforms.get(what);
    }

    public interface InitCallback {
        void onSuccess(FunctionConstants function, PlatformConstants platform);

        void onFailed(FunctionConstants function, PlatformConstants platform, Throwable cause);
    }
}
