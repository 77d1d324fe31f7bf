package com.q1.sdk.cmp;

import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * Base for every consent platform SDK.
 */
public abstract class CmpPlatformFun extends CheckInitSDK implements FunSDK {
}
