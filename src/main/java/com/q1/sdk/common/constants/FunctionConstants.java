package com.q1.sdk.common.constants;

/**
 * The SDK's functions, one per platform manager.
 */
public enum FunctionConstants {
    CMP,
    AD,
    CRASH
}
