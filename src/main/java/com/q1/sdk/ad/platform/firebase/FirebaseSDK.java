/*
 * Forwards analytics events, revenue, default event parameters and user consent from the SDK's
 * ad-platform interface to Firebase Analytics. appInit must run first: it gets the
 * FirebaseAnalytics instance and reads two string-resource flags. When the collection flag is "1",
 * collection starts disabled. When the wait flag is "1", a forever observer on the LiveDataBus CMP
 * data channel passes each UmpDma to sendDmaToFirebaseSdk, which sets the four Firebase consent
 * types and, under the collection flag, turns collection on only when all four are granted. Most
 * track* methods hand their AdParams to trackEvent(AdParams); trackPayment logs a purchase event,
 * and the lifecycle and dynamic-API hooks do nothing.
 */
package com.q1.sdk.ad.platform.firebase;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.FirebaseExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.TypeCastUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseSDK extends AdPlatformFunIpm implements FirebaseExt {

    /**
     * Set in appInit; every reporting method below logs through it, so appInit must have run
     * before any of them.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private Set<String> mKeys;
    /**
     * Raw value of the Q1_BC_FIREBASE_WAIT_CMP string resource; only the exact text "1" turns the
     * CMP observer on, and any other value, null included, leaves it off.
     */
    private String wait;
    /**
     * Raw value of Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION; only "1" enables the
     * disable-then-wait-for-consent behaviour in appInit and sendDmaToFirebaseSdk.
     */
    private String waitToCollection;
    // Q1_BC_FIREBASE_WAIT_CMP 状态
    public static final String Q1_BC_FIREBASE_WAIT_CMP_ONE = "1";
    // Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION 状态
    public static final String Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION_ONE = "1";

    @Override
    public void appInit(CommonConfig platformConfig, Application application) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);

        wait = ResUtils.getStringValue(application, "Q1_BC_FIREBASE_WAIT_CMP");
        waitToCollection = ResUtils.getStringValue(application, "Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION");

        // Disabling here means no events are collected until sendDmaToFirebaseSdk receives a
        // UmpDma with all four fields "1"; no other method in this class re-enables collection.
        if (TextUtils.equals(waitToCollection, Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION_ONE)) {
            SDKLogger.d("Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION 为1，初始化时先禁用firebase数据收集");
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
        }
        // 更新 ump 数据
        if (TextUtils.equals(wait, Q1_BC_FIREBASE_WAIT_CMP_ONE)) {
            SDKLogger.d("设置监听等待ump结果");
            // The observer has no lifecycle owner and is not removed here, so every UmpDma posted
            // on the CMP data channel reaches sendDmaToFirebaseSdk for as long as the bus holds
            // it.
            LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).observeForever(new Observer<UmpDma>() {
                @Override
                public void onChanged(UmpDma dma) {
                    sendDmaToFirebaseSdk(dma);
                }
            });
        }
    }

    @Override
    public void sendDmaToFirebaseSdk(UmpDma dma) {
        // When checkInitFail reports true, nothing is applied; the message includes the DMA
        // serialized as JSON for the log.
        if (checkInitFail("sendDmaToFirebaseSdk 将dma数据传给firebase：" + GsonUtils.toJson(dma))) return;


        // Collection is only ever switched on here, never off, so a later UmpDma with partial
        // consent leaves an earlier enabled state as it was.
        if (TextUtils.equals(waitToCollection, Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION_ONE)) {
            SDKLogger.d("Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION 为1，收到CMP数据，开始判断是否开启firebase数据收集");
            if (isFullConsentGranted(dma)) {
                SDKLogger.d("Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION 为1，收到CMP数据，CMP数据符合要求，开启firebase数据收集");
                mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            } else {
                SDKLogger.d("Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION 为1，收到CMP数据，CMP数据不符合要求，不开启firebase数据收集");
            }
        }

        // Each type is GRANTED only for the exact string "1"; "0", "true" or null give DENIED.
        // Example: analytics_storage "1", ad_storage "0", ad_user_data null, ad_personalization
        // "1" map to GRANTED, DENIED, DENIED, GRANTED, and isFullConsentGranted is false, so
        // collection stays off. Consent itself is sent whatever the flags say.
        final Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> map = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, TextUtils.equals(dma.getAnalytics_storage(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, TextUtils.equals(dma.getAd_storage(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, TextUtils.equals(dma.getAd_user_data(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, TextUtils.equals(dma.getAd_personalization(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);

        SDKLogger.d("将CMP数据传给firebase：" + map);

        mFirebaseAnalytics.setConsent(map);
    }

    // analytics_storage、ad_storage、ad_user_data、ad_personalization 的值全部为1
    private boolean isFullConsentGranted(UmpDma dma) {
        // A null field fails TextUtils.equals, so missing data counts as no consent, the same
        // strict test used for each consent type above.
        return TextUtils.equals(dma.getAnalytics_storage(), "1") && TextUtils.equals(dma.getAd_storage(), "1")
                && TextUtils.equals(dma.getAd_user_data(), "1") && TextUtils.equals(dma.getAd_personalization(), "1");
    }

    @Override
    public void trackEvent(BaseParams params) {
        if (checkInitFail("trackEvent 事件上报")) return;
        // When the cast gives null, the event is logged as an error and dropped without reaching
        // Firebase.
        BaseParams.FirebaseParams fireParams = TypeCastUtils.castOrNull(BaseParams.FirebaseParams.class, params);
        if (fireParams == null) {
            SDKLogger.e("trackEvent：firebaseParams is null");
            return;
        }
        String eventName = fireParams.eventName;
        // A null or empty event name is dropped silently, with no log.
        if (TextUtils.isEmpty(eventName)) return;
        Bundle bundle = new Bundle();
        if (fireParams.params != null && !fireParams.params.isEmpty()) {
            // Integer, Double, Long and Parcelable[] keep their type. Everything else, such as
            // Float or Boolean, is put as its string form, and a null value as "". Each cast comes
            // after an instanceof test, so the other defaults should not apply.
            for (Map.Entry<String, Object> entry : fireParams.params.entrySet()) {
                if (entry.getValue() instanceof Integer) {
                    bundle.putInt(entry.getKey(), TypeCastUtils.castOrDefault(Integer.class, entry.getValue(), 0));
                } else if (entry.getValue() instanceof Double) {
                    bundle.putDouble(entry.getKey(), TypeCastUtils.castOrDefault(Double.class, entry.getValue(), 0.0));
                } else if (entry.getValue() instanceof Long) {
                    bundle.putLong(entry.getKey(), TypeCastUtils.castOrDefault(Long.class, entry.getValue(), 0L));
                } else if (entry.getValue() instanceof Parcelable[]) {
                    bundle.putParcelableArray(entry.getKey(), TypeCastUtils.castOrDefault(Parcelable[].class, entry.getValue(), new Parcelable[0]));
                } else {
                    bundle.putString(entry.getKey(), Objects.toString(entry.getValue(), ""));
                }
            }
            SDKLogger.d("FirebaseEvent: " + eventName + " set params:" + fireParams.params.toString());
        }
        // Both parts are needed: payRevenue 4.99 with "USD" adds value 4.99 and currency USD,
        // while 4.99 with an empty currency, or 0.0 with any currency, adds neither. These are put
        // after the custom params, so they replace any custom entry under the same Firebase keys.
        if (fireParams.payRevenue > 0.0 && !TextUtils.isEmpty(fireParams.payCurrency)) {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, fireParams.payRevenue);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, fireParams.payCurrency);
            SDKLogger.d("FirebaseEvent: " + eventName + " set payRevenue:" + fireParams.payRevenue + fireParams.payCurrency);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
        SDKLogger.d("FirebaseEvent: " + eventName + " track");
    }

    @Override
    public void trackEvent(AdParams params) {
        if (checkInitFail("trackEvent 事件上报")) return;
        // params is read without a null check, so callers must pass a non-null AdParams.
        String eventName = params.eventName;
        if (TextUtils.isEmpty(eventName)) return;
        Bundle bundle = new Bundle();
        // Every custom value is put as a string, unlike the typed handling in
        // trackEvent(BaseParams).
        if (params.params != null && !params.params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // Only a positive totalValue is attached, and no currency is added in this overload; zero
        // or negative values are omitted.
        if (params.totalValue > 0) {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, params.totalValue);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void registerSuperProperties(PlatformConstants what, Map<String, String> params) {
        if (checkInitFail("registerSuperProperties 设置公共属性")) return;
        // A null or empty map returns before Firebase is called, so existing defaults stay in
        // place; removing them needs clearSuperProperties.
        if (params == null || params.size() == 0) return;
        // Keeps the key set of the latest map; the platform argument what is not used.
        mKeys = params.keySet();
        final Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        mFirebaseAnalytics.setDefaultEventParameters(bundle);
    }

    @Override
    public void clearSuperProperties(PlatformConstants what) {
        // 清除公共属性
        mFirebaseAnalytics.setDefaultEventParameters(null);
    }

    @Override
    public void trackPayment(AdParams params) {
        if (checkInitFail("trackPayment 收入事件上报")) return;
        final Bundle fParams = new Bundle();
        if (params.params != null && params.params.size() > 0) {
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                fParams.putString(entry.getKey(), entry.getValue());
            }
        }

        // The order id goes under the custom key "content". Value and currency are put without
        // checks, even when zero or null, and after the custom params, so they replace custom
        // entries with the same keys; the event name in params is ignored in favour of PURCHASE.
        fParams.putString("content", params.orderId);
        fParams.putDouble(FirebaseAnalytics.Param.VALUE, params.payRevenue);
        fParams.putString(FirebaseAnalytics.Param.CURRENCY, params.payCurrency);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, fParams);
    }


    @Override
    public void trackInstallApp(AdParams params) {
        // This and the following one-line track methods all forward to trackEvent(AdParams), so
        // the Firebase event name comes from params.eventName as the caller sets it, not from the
        // method that was called.
        trackEvent(params);
    }

    /**
     * Activation reports nothing to Firebase.
     */
    @Override
    public void trackActivatedApp() {

    }


    @Override
    public void trackAdd2Card(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        trackEvent(params);
    }

    /**
     * 用户完成教程
     *
     * @param params
     */
    @Override
    public void trackCompleteTutorial(AdParams params) {
        trackEvent(params);
    }

    /**
     * 用户解锁成就
     *
     * @param params
     */
    @Override
    public void trackUnlockAchievement(AdParams params) {
        trackEvent(params);
    }


    /**
     * 广告点击
     *
     * @param params
     */
    @Override
    public void trackAdClick(AdParams params) {
        trackEvent(params);
    }


    /**
     * 广告曝光
     *
     * @param params
     */
    @Override
    public void trackAdImpression(AdParams params) {
        trackEvent(params);
    }

    /**
     * 添加付款信息
     *
     * @param params
     */
    @Override
    public void trackAddPaymentInfo(AdParams params) {
        trackEvent(params);
    }

    /**
     * 联系
     *
     * @param params
     */
    @Override
    public void trackContact(AdParams params) {
        trackEvent(params);
    }

    /**
     * 自定义产品
     *
     * @param params
     */
    @Override
    public void trackCustomizeProduct(AdParams params) {
        trackEvent(params);
    }


    /**
     * 捐赠
     *
     * @param params
     */
    @Override
    public void trackDonate(AdParams params) {
        trackEvent(params);
    }

    /**
     * 查找位置
     *
     * @param params
     */
    @Override
    public void trackFindLocation(AdParams params) {
        trackEvent(params);
    }

    /**
     * 发起结账
     *
     * @param params
     */
    @Override
    public void trackInitiateCheckout(AdParams params) {
        trackEvent(params);
    }


    /**
     * 评分
     *
     * @param params
     */
    @Override
    public void trackRate(AdParams params) {
        trackEvent(params);
    }

    /**
     * 计划
     *
     * @param params
     */
    @Override
    public void trackSchedule(AdParams params) {
        trackEvent(params);
    }

    /**
     * 搜索
     *
     * @param params
     */
    @Override
    public void trackSearch(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        trackEvent(params);
    }

    /**
     * 开始试用
     *
     * @param params
     */
    @Override
    public void trackStartTrial(AdParams params) {
        trackEvent(params);
    }

    /**
     * 提交申请
     *
     * @param params
     */
    @Override
    public void trackSubmitApplication(AdParams params) {
        trackEvent(params);
    }

    /**
     * 订阅
     *
     * @param params
     */
    @Override
    public void trackSubscribe(AdParams params) {
        trackEvent(params);
    }

    /**
     * 达成等级
     *
     * @param params
     */
    @Override
    public void trackAchieveLevel(AdParams params) {
        trackEvent(params);

    }

    /**
     * 查看页面
     *
     * @param params
     */
    @Override
    public void trackViewContent(AdParams params) {
        trackEvent(params);
    }

    /**
     * 添加至收藏
     *
     * @param params
     */
    @Override
    public void trackAdd2WishList(AdParams params) {
        trackEvent(params);
    }


    @Override
    public PlatformConstants getPlatform() {
        // Identifies this implementation to the SDK as the Firebase platform.
        return PlatformConstants.Firebase;
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants what) {
        // No extension API is offered for any platform value, so callers always get null.
        return null;
    }

    /**
     * The activity lifecycle callbacks below are empty; no Firebase call in this class depends on
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Empty, because all setup happens in appInit.
     */
    @Override
    public void init() {
    }

    /**
     * Ignores the request and never invokes the callback, so callers must not wait on a reply.
     */
    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }
}
