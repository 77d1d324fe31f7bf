/*
 * Request type that FunSDK.requestApi takes; it holds no fields.
 */
package com.q1.sdk.common.sdk.dynamic;

public class ExpandData {
}
