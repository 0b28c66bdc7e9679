/*
 * ImageView for an ad's app icon. The constructor clips it to a rounded rectangle whose radius
 * comes from a dp value. setImageData loads the picture from bytes or from a file. Clicks are
 * wired through AdWidgetClickHandler, so the listener receives the touch point.
 */
package com.vivo.ad.appdetail.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.callback.AdClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickHandler;
import com.vivo.mobilead.util.DensityUtils;

import java.io.File;

/**
 * App icon with rounded corners.
 */
public class IconView extends ImageView {

    public IconView(Context context, int radiusDp) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        // Converted to pixels once and captured by the outline provider; 12 dp at density 2.0
        // gives 24 px.
        final int radius = DensityUtils.dp2px(context, radiusDp);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's current size on every outline query, so the rounded shape
                // follows layout size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline only shapes shadows; clipping makes the drawn bitmap
        // itself take the round corners.
        setClipToOutline(true);
    }

    /**
     * Shows the bytes when there are any, else the file.
     */
    public void setImageData(byte[] bytes, File file) {
        // Non-empty bytes win over the file; with neither given, the current image is left as it
        // is. Decoding runs on the calling thread.
        if (bytes != null && bytes.length > 0) {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else if (file != null) {
            setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    public void setOnADWidgetClickListener(AdClickListener listener) {
        // The handler registers itself as both touch and click listener, replacing any set earlier
        // on this view.
        new AdWidgetClickHandler(listener).attachTo(this);
    }
}
