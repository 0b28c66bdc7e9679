package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.ClickInfo;

/**
 * Told of each click on an ad widget, with where it was touched.
 */
public interface AdClickListener {
    /**
     * From AdWidgetClickHandler, clickInfo is never null and holds the last touch before the
     * click.
     */
    void onClick(View view, ClickInfo clickInfo);
}
