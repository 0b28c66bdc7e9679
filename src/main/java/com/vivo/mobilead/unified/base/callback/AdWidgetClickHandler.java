/*
 * The touch listener stores each event's coordinates, and the click that follows reads them. For a
 * tap, that is the ACTION_UP point. attachTo must set both listeners, or the coordinates are never
 * filled. Area and jump are asked of NativeManager on every click.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;

/**
 * Keeps a widget's last touch and, on its click, calls the {@link AdClickListener} with a
 * ClickInfo built from that touch.
 */
public class AdWidgetClickHandler implements View.OnTouchListener, View.OnClickListener {

    private final AdClickListener listener;
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;

    public AdWidgetClickHandler(AdClickListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites any touch and click listeners already set on the view.
     */
    public void attachTo(View view) {
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        rawTouchX = (int) event.getRawX();
        rawTouchY = (int) event.getRawY();
        // Returning false lets the view's own touch handling run, which is what turns the tap into
        // a click.
        return false;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes clicks do nothing; otherwise the slide flag is always false and
        // the type is always CLICK.
        if (listener != null) {
            // If no touch came before the click, as with performClick, all four coordinates are 0.
            listener.onClick(v, ClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ClickType.CLICK)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setJump(NativeManager.getInstance().handlerJump(v)));
        }
    }
}
