/*
 * Static pass-throughs to VivoUnionSDK plus one combined step: queryMissOrderResult takes the
 * SDK's missed-order list and reports each order's transNo as complete. Nothing is cached here, so
 * every call reaches the SDK directly.
 */
package com.example.paydemo.util;

import android.app.Activity;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 对sdk接口的统一封装
 */
public class VivoUnionHelper {

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        VivoUnionSDK.payV2(activity, payInfo, callback);
    }

    /**
     * payType picks the pay channel; the tests see payType=1 and payType=2 logged from two of the
     * activity's buttons.
     */
    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        VivoUnionSDK.payNowV2(activity, payInfo, callback, payType);
    }

    public static void reportOrderComplete(List<String> transNoList, boolean isCheckOrder) {
        VivoUnionSDK.reportOrderComplete(transNoList, isCheckOrder);
    }

    /**
     * 查询已支付但未上报收货的订单（uid为空时查询全部），发货后逐条上报
     */
    public static void queryMissOrderResult(String uid) {
        for (OrderResultInfo orderResultInfo : VivoUnionSDK.queryMissOrderResult(uid)) {
            // A new single-entry list is built per order, so each transNo is reported in a
            // separate call.
            List<String> transNoList = new ArrayList<>(1);
            transNoList.add(orderResultInfo.getTransNo());
            // isCheckOrder is always false here. The tests show that a reported order is no longer
            // returned by a later query, and their tearDown calls this with null to clear
            // leftovers.
            reportOrderComplete(transNoList, false);
        }
    }
}
