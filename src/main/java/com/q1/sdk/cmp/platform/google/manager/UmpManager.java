/*
 * Runs the Google UMP consent flow and turns its outcome into DMA signals for the rest of the SDK.
 * requestConsentInfoUpdate stores the listener and the ConsentInformation that the other public
 * methods need; before it runs, they log a warning and return early. A successful update leads to
 * loadAndShowConsentFormIfRequired, whose dismissal, like a failed update, tells the listener to
 * enter the game. Each form dismissal maps the consent status to an eea flag and calls sendDma,
 * which reads IAB TCF purpose consents from default shared preferences. initializeMobileAdsSdk
 * runs its body at most once per instance, guarded by an atomic flag.
 */
package com.q1.sdk.cmp.platform.google.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;

import java.util.concurrent.atomic.AtomicBoolean;

public class UmpManager extends Q1Object.Q1PrivacyObject {
    private final static String TAG = PlatformConstants.GOOGLE.getPlatformTag()+" ";
    /**
     * Assigned by requestConsentInfoUpdate and read by the dismissal callbacks and the public
     * query methods; it is null until the first request.
     */
    private ConsentInformation consentInformation;
    /**
     * Replaced on each requestConsentInfoUpdate call, so callbacks from an earlier request notify
     * the latest listener. It may be null, and every use is null-checked.
     */
    private CMPListener cmpListener;

    public static UmpManager getInstance() {
        return UmpManager.SingleHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the instance lazily
     * under the JVM's class-initialization locking.
     */
    private static class SingleHolder {
        private static UmpManager INSTANCE = new UmpManager();
    }

    /**
     * Set by the first initializeMobileAdsSdk call and never cleared, not even by reset.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public void requestConsentInfoUpdate(UmpDebugSetting umpDebugSetting, boolean underAgeOfConsent, final CMPListener cmpListener) {
        this.cmpListener = cmpListener;
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        Activity activity = Q1ContextWrapper.getTopActivity();
        ConsentRequestParameters.Builder params = new ConsentRequestParameters.Builder();
        // Debug geography and the test device id are attached only when a debug setting is passed;
        // otherwise the request carries no debug settings.
        if (umpDebugSetting != null) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(Q1ContextWrapper.getContext())
                    .setDebugGeography(umpDebugSetting.debugGeographyEea)
                    .addTestDeviceHashedId(umpDebugSetting.testDeviceHashedId)
                    .build();
            params.setConsentDebugSettings(debugSettings);
        }
        ConsentRequestParameters consentRequestParameters = params.setTagForUnderAgeOfConsent(underAgeOfConsent).build();
        // Fetched for the current top activity; this assignment is what lets the other public
        // methods proceed.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The request completes asynchronously. Success moves on to loading the form, and failure
        // still lets the player into the game before the error code is logged.
        consentInformation.requestConsentInfoUpdate(
                activity,
                consentRequestParameters,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        loadAndShowConsentFormIfRequired();
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        enterGame();
                        SDKLogger.d(TAG+ formError.getErrorCode() + ":" + formError.getMessage());
                    }
                });

        //SDK使用上一次会话的同意状态
        if (consentInformation.canRequestAds()) {
            // Runs right after the request is issued, using the status stored from a previous
            // session, so ads can start before the update answers. The atomic flag keeps the later
            // dismissal path from initializing a second time.
            SDKLogger.d(TAG+"The UMP SDK uses the consent status from the previous session. start initializeMobileAdsSdk");
            initializeMobileAdsSdk();
        }
    }

    private void loadAndShowConsentFormIfRequired() {
        Activity activity = Q1ContextWrapper.getTopActivity();
        // The library decides whether a form is needed; this listener handles dismissal, including
        // the case where loading or showing reports an error.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError loadAndShowError) {

                        // The listener gets PrivacyAgree before any status check, so the game
                        // proceeds even when the form failed.
                        enterGame();

                        // On an error, a denial with eea "0" is sent first and the status checks
                        // below send again, so two DMA messages can go out. Example: an error with
                        // status OBTAINED sends eea "0" and then eea "1".
                        if (loadAndShowError != null) {
                            //UMP表单填写失败，发送拒绝消息
                            sendDma(DmaConstants.ZERO_ZERO_ZERO.getEea());
                            SDKLogger.i(TAG+String.format("Consent gathering failed%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                        }
                        SDKLogger.d(TAG+"onConsentFormDismissed ConsentStatus:" + consentInformation.getConsentStatus());
                        //检查与用户同意的状态统计的结果ConsentStatus
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED||
                                consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN){
                            //该用户无需同意或状态未知
                            sendDma(DmaConstants.ZERO_ZERO_ZERO.getEea());
                        }
                        // OBTAINED and REQUIRED both map to eea "1", while NOT_REQUIRED and
                        // UNKNOWN map to "0". Only the eea flag comes from the status; the other
                        // signals come from the stored purpose string.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
                            //已获得该用户的收集同意
                            sendDma(DmaConstants.ONE_ONE_ONE.getEea());
                        }
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
                            //用户需要惠予同意,该用户在范围内，但尚未收集同意
                            sendDma(DmaConstants.ONE_ONE_ONE.getEea());
                        }

                        // Consent has been gathered. 初始化GoogleSDK
                        if (consentInformation.canRequestAds()) {
                            SDKLogger.d(TAG+"Consent has been gathered. start initializeMobileAdsSdk");
                            initializeMobileAdsSdk();
                        }
                    }
                }
        );
    }

    /**
     * Signals PrivacyAgree to the current listener, if any. It is called on update failure and on
     * every first-form dismissal, but not from showPrivacyOptionsForm.
     */
    private void enterGame() {
        //进入游戏
        if (cmpListener != null) {
            cmpListener.onAgreePolicy(PrivacyStatus.PrivacyAgree);
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet checks and marks in one atomic step, so if two calls race, only the first gets
        // past this line.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            SDKLogger.d(TAG + "UmpManager:initializeMobileAdsSdk, already initializeMobileAdsSdk");
            return;
        }
        // Initialize the Google Mobile Ads SDK.
        SDKLogger.d(TAG+"ConsentStatus:" + consentInformation.getConsentStatus());
        SDKLogger.d(TAG+"发送消息，开始初始化admob");
        // Posts a null value on the CMP init channel and then tells the listener, so both bus
        // subscribers and the listener learn that ads may start.
        LiveDataBus.get().with(BusForeverConstant.CMP.INIT).setValue(null);

        if (cmpListener != null) {
            cmpListener.initializeMobileAdsSdk();
        }
    }

    /**
     * The eea argument passes through unchanged. The other five signals are "1"/"0" strings taken
     * from the TCF purpose consents, where index i holds purpose i+1.
     */
    private void sendDma(String eea) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Q1ContextWrapper.getContext());
        // An absent key yields an empty string, which keeps every default below.
        String consentString = prefs.getString("IABTCF_PurposeConsents", "");
        SDKLogger.d(TAG+"IABTCF_PurposeConsents：" + consentString);

        // 初始化默认值
        String ad_personalization = "1";  // 同意
        String ad_storage = "1";          // 同意
        String ad_user_data = "1";        // 同意
        // Defaults grant everything except ad_user_personalization, which is always the inverse of
        // ad_user_data.
        String ad_user_personalization = "0"; // 不同意
        String analytics_storage = "1";   // 同意

        // A missing string or one of fewer than 10 characters keeps the defaults. The length check
        // covers index 9, the highest index read. Example: "11100011110" has purpose 4 = '0',
        // which gives ad_user_data "0" and ad_user_personalization "1"; purposes 1, 7, 9 and 10
        // are '1', so analytics_storage, ad_personalization and ad_storage are "1".
        if (!TextUtils.isEmpty(consentString) && consentString.length() >= 10) {
            String purpose1 = String.valueOf(consentString.charAt(0));
            String purpose3 = String.valueOf(consentString.charAt(2));
            String purpose4 = String.valueOf(consentString.charAt(3));
            String purpose7 = String.valueOf(consentString.charAt(6));
            String purpose9 = String.valueOf(consentString.charAt(8));
            String purpose10 = String.valueOf(consentString.charAt(9));

            // ad_personalization: (Purpose 1)
            ad_personalization = TextUtils.equals(purpose1, "1") ? "1" : "0";

            // ad_storage: 使用设备存储信息的方式 (Purpose 1)
            ad_storage = TextUtils.equals(purpose1, "1") ? "1" : "0";

            // ad_user_data: 个人化广告资料 (Purpose 3 / 4)
            ad_user_data = (TextUtils.equals(purpose3, "1") && TextUtils.equals(purpose4, "1")) ? "1" : "0";

            // ad_user_personalization: 个人化广告资料 (Purpose 3 / 4)，取反
            ad_user_personalization = (TextUtils.equals(purpose3, "1") && TextUtils.equals(purpose4, "1")) ? "0" : "1";

            // analytics_storage: Purpose 1 / 7 / 9 / 10 均同意
            analytics_storage = (TextUtils.equals(purpose1, "1") && TextUtils.equals(purpose7, "1") &&
                    TextUtils.equals(purpose9, "1") && TextUtils.equals(purpose10, "1")) ? "1" : "0";
        }

        // The six values are passed by position: eea, ad_user_data, analytics_storage,
        // ad_user_personalization, ad_personalization, ad_storage. Keep this order if either side
        // changes.
        UmpDma data = new UmpDma(eea,
                ad_user_data,
                analytics_storage,
                ad_user_personalization,
                ad_personalization,
                ad_storage
        );

        SDKLogger.d(TAG+"发送消息，传dma数据：" + GsonUtils.toJson(data));
        // The same object is published on the CMP data bus and also handed to the listener, if one
        // is set.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).setValue(data);

        if (cmpListener != null) {
            cmpListener.sendDmaData(data);
        }
    }


    /**
     * Returns false before any consent request; afterwards, returns true only when UMP reports the
     * privacy options requirement status as REQUIRED.
     */
    public boolean isPrivacySettingsButtonEnabled() {
        if (consentInformation == null) {
            SDKLogger.w(TAG+"UmpManager:isPrivacySettingsButtonEnabled, consentInformation is null. please init first");
            return false;
        }
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * 再次展开UMP表单
     */
    public void showPrivacyOptionsForm() {
        if (consentInformation == null) {
            SDKLogger.w(TAG+"UmpManager:showPrivacyOptionsForm, consentInformation is null. please init first");
            return;
        }
        // The current top activity hosts the options form.
        Activity activity = Q1ContextWrapper.getTopActivity();
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        // Uses the same status-to-eea mapping as the first form, but this
                        // dismissal never calls enterGame. It can still trigger the one-time ads
                        // initialization if that has not happened yet.
                        if (formError != null) {
                            //表单出错，发送拒绝消息
                            sendDma(DmaConstants.ZERO_ZERO_ZERO.getEea());
                            SDKLogger.i(TAG+String.format("Consent gathering failed%s: %s", formError.getErrorCode(), formError.getMessage()));
                        }
                        //检查与用户同意的状态统计的结果ConsentStatus
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                                consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN){
                            //当用户再次从“显示表单”更改其同意时，发现拒绝
                            sendDma(DmaConstants.ZERO_ZERO_ZERO.getEea());
                        }
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
                            //当用户再次从“显示表单”更改其同意时，发现同意
                            sendDma(DmaConstants.ONE_ONE_ONE.getEea());
                        }
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
                            sendDma(DmaConstants.ONE_ONE_ONE.getEea());
                        }
                        if (consentInformation.canRequestAds()) {
                            SDKLogger.d(TAG+"Consent has been gathered. start initializeMobileAdsSdk");
                            initializeMobileAdsSdk();
                        }
                    }
                });
    }

    /**
     * Clears UMP's stored consent state only. The listener, the consentInformation reference and
     * the ads-initialized flag are kept, so a later request will not initialize ads again.
     */
    public void reset() {
        if (consentInformation == null) {
            SDKLogger.w(TAG+"UmpManager:reset, consentInformation is null. please init first");
            return;
        }
        consentInformation.reset();
    }

}
