package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): told when an ad earns money (the stand-in never does). */
public interface OnPaidEventListener {

    void onPaidEvent(AdValue adValue);
}
