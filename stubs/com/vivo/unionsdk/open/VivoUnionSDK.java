package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the union SDK, an outside sign-in, billing and licence service. No network: login
 * answers at once with a stand-in account, billing answers unpaid unless a test's own call to
 * {@link #setPayResult(int)} says otherwise, and the licence check always refuses.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    /** Unpaid: there is no billing here. */
    public static final int PAY_FAILED = -2;
    /** The licence check's answer: there is no licence server here. */
    public static final int AUTH_REFUSED = -1;

    private static VivoAccountCallback accountCallback;
    private static int payResult = PAY_FAILED;
    /** Orders answered paid and not yet reported delivered: transNo to uid. */
    private static final Map<String, String> undeliveredOrders = new LinkedHashMap<>();

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        accountCallback.onVivoAccountLogin("standin-user", "standin-uid", UUID.randomUUID().toString());
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult("standin-channel");
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo: " + roleInfo);
    }

    public static void doAuthentication(AuthenticCallback callback, Activity activity, String extraInfo) {
        callback.verifyFailed(AUTH_REFUSED);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    /** For tests only: the code that the next payments answer. */
    public static void setPayResult(int code) {
        payResult = code;
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        pay(payInfo, callback, "payV2");
    }

    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        pay(payInfo, callback, "payNowV2 payType=" + payType);
    }

    private static void pay(VivoPayInfo payInfo, VivoPayCallback callback, String how) {
        String transNo = UUID.randomUUID().toString();
        if (payResult == 0) {
            undeliveredOrders.put(transNo, payInfo.getExtUid());
        }
        Log.i(TAG, how + " " + payInfo.getParams().get("cpOrderNumber") + " -> " + payResult);
        callback.onVivoPayResult(payResult, new OrderResultInfo(transNo));
    }

    public static void reportOrderComplete(List<String> transNoList, boolean isCheckOrder) {
        for (String transNo : transNoList) {
            Log.i(TAG, "reportOrderComplete: " + transNo);
            undeliveredOrders.remove(transNo);
        }
    }

    /** The paid orders of that uid (all when null) whose delivery was not yet reported. */
    public static List<OrderResultInfo> queryMissOrderResult(String uid) {
        List<OrderResultInfo> orders = new ArrayList<>();
        for (Map.Entry<String, String> order : undeliveredOrders.entrySet()) {
            if (uid == null || uid.equals(order.getValue())) {
                orders.add(new OrderResultInfo(order.getKey()));
            }
        }
        Log.i(TAG, "queryMissOrderResult uid=" + uid + ": " + orders.size() + " order(s)");
        return orders;
    }
}
