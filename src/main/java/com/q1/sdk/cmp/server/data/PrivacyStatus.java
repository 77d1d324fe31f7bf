/*
 * The consent outcome that CMPListener.onAgreePolicy receives; agreement is its only value.
 */
package com.q1.sdk.cmp.server.data;

public enum PrivacyStatus {
    PrivacyAgree
}
