package com.q1.common.androidx.lifecycle;

/**
 * Receives each value set on a bus channel that it observes.
 */
public interface Observer<T> {
    void onChanged(T t);
}
