/*
 * Sends one SDK event to every ad platform the ad manager lists. It logs the event with its tags
 * first, then wraps the name and parameters once in a FirebaseParams and passes that same object
 * to each platform. The tags only reach the log, not the platforms.
 */
package com.q1.sdk.report;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.ad.AdFunPlatformManager;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.report.constants.EventEnums;

import java.util.Arrays;
import java.util.Map;

public final class SDKReporterUtils extends Q1Object {
    private SDKReporterUtils() {
    }

    /**
     * Logs the event with its tags and hands it on to each ad platform that has started.
     */
    public static void track(EventEnums event, Map<String, Object> params, Q1Tag[] tags) {
        SDKLogger.d("track " + event + " " + Arrays.toString(tags) + ": " + params);
        // The enum constant's name becomes the event name, so EventEnums.adRevenue is sent as
        // "adRevenue".
        BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
        firebaseParams.eventName = event.name();
        firebaseParams.params = params;
        AdFunPlatformManager manager = AdFunPlatformManager.getInstance();
        for (PlatformConstants what : manager.getPlatforms()) {
            AdPlatformFunIpm platform = manager.getPlatform(what);
            // getPlatform can return null for a listed platform, for example one whose init threw
            // and left no instance; that platform is skipped instead of failing the whole loop.
            if (platform != null) {
                platform.trackEvent(firebaseParams);
            }
        }
    }
}
