/*
 * Runs the start-up steps that the manifest lists, from this provider's onCreate. onCreate reads
 * the provider's own meta-data and passes each key whose value equals INITIALIZER, as a class
 * name, to initialize. initialize records the class in mInitialized, instantiates it through its
 * no-argument constructor, runs its dependencies the same way and only then calls its create. The
 * data operations do nothing.
 */
package com.q1.common.init;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Created by Android before the application starts. Runs each initializer that the manifest names
 * in this provider's meta-data (value {@link #INITIALIZER}), each one's dependencies first, and
 * none twice.
 */
public class InitializerProvider extends ContentProvider {
    private static final String TAG = "InitializerProvider";
    public static final String INITIALIZER = "q1.initializer";

    /**
     * Classes already started; it is shared across the recursion, so a step reached both from the
     * manifest and as a dependency runs once.
     */
    private final Set<Class<?>> mInitialized = new HashSet<>();

    @Override
    public boolean onCreate() {
        Context context = getContext();
        try {
            Bundle metaData = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, getClass()), PackageManager.GET_META_DATA).metaData;
            // No meta-data means there are no steps to run, and the provider still reports a
            // successful creation.
            if (metaData == null) return true;
            // Bundle key order is not the run order: if B depends on A and B comes first, A's
            // create runs inside B's initialize, and the later A entry is skipped.
            for (String name : metaData.keySet()) {
                if (INITIALIZER.equals(metaData.getString(name))) {
                    initialize(Class.forName(name), context);
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            // A missing class or a failed constructor stops start-up rather than leaving some
            // steps unrun.
            throw new IllegalStateException(e);
        }
        return true;
    }

    private void initialize(Class<?> clazz, Context context) throws ReflectiveOperationException {
        // The class is marked before its dependencies are visited, so a dependency cycle returns
        // here instead of recursing without end.
        if (!mInitialized.add(clazz)) return;
        Initializer<?> initializer = (Initializer<?>) clazz.getDeclaredConstructor().newInstance();
        for (Class<? extends Initializer<?>> dependency : initializer.dependencies()) {
            initialize(dependency, context);
        }
        // create runs only after every dependency's create has returned; its result is used only
        // in this log line.
        Log.d(TAG, "create " + clazz.getName() + ": " + initializer.create(context));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider serves no data, so every query yields no cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
