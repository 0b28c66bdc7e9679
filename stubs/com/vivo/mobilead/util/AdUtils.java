package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.appdetail.view.CardStyle;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.widget.AdButtonView;

/**
 * Stand-in for the ad platform's button setup: labels the button from the model and no more.
 */
public class AdUtils {

    public static void setupButton(Context context, AdModel model, TextView titleView, String sourceFrom,
                                   AdButtonView buttonView, View parent, CardStyle.ButtonPosition position,
                                   int style) {
        buttonView.setText(model);
    }
}
