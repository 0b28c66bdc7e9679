/*
 * TextView used as an ad's action button. setText(AdModel) picks the label from whether the model
 * has AppInfo, and applyDefaultStyle gives it a rounded blue fill. setOnAWClickListener routes
 * taps through AdWidgetClickHandler.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickHandler;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ModelUtils;

/**
 * The ad's action button: a download label for an app, a details label for any other ad.
 */
public class AdButtonView extends TextView {

    public AdButtonView(Context context) {
        super(context);
    }

    public void setText(AdModel model) {
        // A null model and a model without AppInfo both get the details label.
        setText(ModelUtils.hasAppInfo(model) ? "立即下载" : "查看详情");
    }

    public void applyDefaultStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#415FFF"));
        // A 24 dp radius at density 3.0 gives 72 px.
        background.setCornerRadius(DensityUtils.dp2px(getContext(), 24));
        setBackground(background);
        setTextColor(Color.WHITE);
        // The size is set in dp, not sp, so it does not follow the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    public void setOnAWClickListener(AdClickListener listener) {
        // Creates a new handler on each call, and the latest one replaces the listeners on this
        // view.
        new AdWidgetClickHandler(listener).attachTo(this);
    }
}
