/*
 * Null-safe check that an ad model carries AppInfo.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

public class ModelUtils {

    public static boolean hasAppInfo(AdModel model) {
        return model != null && model.getAppInfo() != null;
    }
}
