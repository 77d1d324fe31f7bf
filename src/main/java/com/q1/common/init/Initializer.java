package com.q1.common.init;

import android.content.Context;

import java.util.List;

/**
 * One start-up step, run once by {@link InitializerProvider} after the steps it depends on.
 */
public interface Initializer<T> {

    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
