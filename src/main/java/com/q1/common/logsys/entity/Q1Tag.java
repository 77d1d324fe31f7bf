package com.q1.common.logsys.entity;

/**
 * Tags of the SDK's log lines and reports: the part of the SDK that they come from.
 */
public enum Q1Tag {
    Q1_INIT,
    Q1_PRIVACY,
    Q1_AD,
    Q1_OTHER
}
