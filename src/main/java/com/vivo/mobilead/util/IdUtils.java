/*
 * Returns a fresh view id from View.generateViewId, which avoids ids generated by aapt.
 */
package com.vivo.mobilead.util;

import android.view.View;

public class IdUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
