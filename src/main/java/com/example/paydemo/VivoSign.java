/*
 * Turns an order and its role into the signed VivoPayInfo that the SDK's pay calls take.
 * createPayInfo copies every field into a key-sorted map, and sign hashes that map together with
 * the app key. Each hash is written as 32 lowercase hex digits. The class holds no state; APP_ID
 * and APP_KEY are its only shared values, and the tests read both.
 */
package com.example.paydemo;

import com.example.paydemo.bean.OrderBean;
import com.example.paydemo.bean.RoleInfoBean;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 在客户端生成支付参数并签名。正式接入时签名应放在服务端，避免appKey泄露。
 */
public class VivoSign {
    public static final String APP_ID = "100000001";
    public static final String APP_KEY = "paydemo-app-key";

    /**
     * The order must carry a non-null role, or the first role getter throws. Null or empty values
     * still go into the map and are only dropped when signing, so an empty uid leaves extUid out
     * of the signature.
     */
    public static VivoPayInfo createPayInfo(String uid, OrderBean orderBean) {
        RoleInfoBean roleInfoBean = orderBean.getRoleInfoBean();
        // TreeMap keeps the keys in natural String order, which sign relies on: appId, balance,
        // cpOrderNumber, extInfo, extUid, level, and so on.
        Map<String, String> params = new TreeMap<>();
        params.put("appId", APP_ID);
        params.put("cpOrderNumber", orderBean.getCpOrderNumber());
        params.put("extInfo", orderBean.getExtrasParams());
        params.put("notifyUrl", orderBean.getNotifyUrl());
        params.put("orderAmount", orderBean.getOrderAmount());
        params.put("productName", orderBean.getOrderTitle());
        params.put("productDesc", orderBean.getOrderDesc());
        params.put("balance", roleInfoBean.getBalance());
        params.put("vip", roleInfoBean.getVip());
        params.put("level", roleInfoBean.getLevel());
        params.put("party", roleInfoBean.getParty());
        params.put("roleId", roleInfoBean.getRoleId());
        params.put("roleName", roleInfoBean.getRoleName());
        params.put("serverName", roleInfoBean.getServerName());
        params.put("extUid", uid);
        // Signing runs only once the map is complete, so any field added after this point would
        // not be covered by the signature.
        return new VivoPayInfo(params, sign(params));
    }

    /**
     * 非空参数按key排序拼成key=value&...，再拼上&和appKey的md5，整体取md5
     */
    private static String sign(Map<String, String> sortedParams) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            // Null and empty values are skipped, so extUid="" gives the same string as no extUid
            // at all. Each kept pair ends in '&', which leaves exactly one '&' in front of the key
            // hash.
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // The key enters as its own hex MD5, not raw. With a single field the input would be
        // "appId=100000001&" followed by the 32-character key hash.
        builder.append(md5(APP_KEY));
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            // Using UTF-8 bytes makes the hash independent of the device's default charset, which
            // matters for Chinese titles and descriptions.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits. So
                // -1 becomes "ff", 5 becomes "05", and 16 bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapping the exception keeps callers free of a checked exception for an algorithm
            // the Java platform is required to provide.
            throw new IllegalStateException(e);
        }
    }
}
