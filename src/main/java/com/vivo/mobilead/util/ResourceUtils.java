package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images shipped in the assets, by file name. Each answers null when the file can't be read.
 */
public class ResourceUtils {

    public static Bitmap getBitmap(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // The stream closes after decoding. An unreadable image makes decodeStream return null
            // rather than throw.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, String name) {
        Bitmap bitmap = getBitmap(context, name);
        // Uses the app's resources, so the drawable gets the screen's density.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
