package com.q1.sdk.crash;

public final class R {

    private R() {
    }
}
