package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): told of the value of each impression that an ad records. */
public interface OnPaidEventListener {

    void onPaidEvent(AdValue adValue);
}
