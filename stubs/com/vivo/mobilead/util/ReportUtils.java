package com.vivo.mobilead.util;

import android.util.Log;

import com.vivo.ad.model.AdModel;

/**
 * Stand-in for the ad platform's reporting: logs the report that the platform would get.
 */
public class ReportUtils {

    public static void reportAppInfoClick(AdModel model, String sourceFrom) {
        Log.i("ReportUtils", "reportAppInfoClick sourceFrom=" + sourceFrom
                + " app=" + (model.getAppInfo() == null ? null : model.getAppInfo().getAppName()));
    }
}
