package com.q1.sdk.crash.platform.firebase;

public final class R {
	private R() {
	}
}
