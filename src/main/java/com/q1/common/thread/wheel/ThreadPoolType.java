package com.q1.common.thread.wheel;

public enum ThreadPoolType {
    /**
     * The main thread.
     */
    MAIN
}
