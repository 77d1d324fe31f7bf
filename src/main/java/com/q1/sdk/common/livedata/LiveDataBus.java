/*
 * A process-wide bus. with returns the channel for a key, creating it on first use. setValue
 * stores the value and calls each observer in order. observeForever adds an observer and replays
 * the stored value to it, so a module that subscribes late still sees a value set earlier.
 */
package com.q1.sdk.common.livedata;

import com.q1.common.androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands values between the SDK's modules: one channel per key, which keeps the value set last.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    /**
     * Channels are never removed, so each key keeps one channel and its observers for the life of
     * the process.
     */
    private final Map<String, BusLiveData<?>> mBus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public BusLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * The type argument only drives the cast: asking for one key with two types returns the same
     * channel object.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        // computeIfAbsent runs under the lock, so two callers asking for a new key get the same
        // channel.
        return (BusLiveData<T>) mBus.computeIfAbsent(key, k -> new BusLiveData<>());
    }

    public static final class BusLiveData<T> {
        /**
         * A copy-on-write list, so an observer added during dispatch does not break the iteration
         * in progress.
         */
        private final List<Observer<? super T>> mObservers = new CopyOnWriteArrayList<>();
        /**
         * Kept apart from mValue so that a value set to null is still replayed, while a channel
         * never set replays nothing.
         */
        private boolean mSet;
        private T mValue;

        public void setValue(T value) {
            mValue = value;
            mSet = true;
            for (Observer<? super T> observer : mObservers) {
                observer.onChanged(value);
            }
        }

        /**
         * Like LiveData, a new observer first gets the value already set, if any.
         */
        public void observeForever(Observer<? super T> observer) {
            // Added before the replay, so a setValue from that callback also reaches this
            // observer.
            mObservers.add(observer);
            if (mSet) {
                observer.onChanged(mValue);
            }
        }
    }
}
