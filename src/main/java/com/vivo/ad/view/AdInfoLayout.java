package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.AdClickListener;

/**
 * A LinearLayout that handles its own clicks. It keeps the last touch that reached it or any of
 * its children, so a subclass can build the click's ClickInfo from it.
 */
public abstract class AdInfoLayout extends LinearLayout implements View.OnClickListener {

    protected int touchX;
    protected int touchY;
    protected int rawTouchX;
    protected int rawTouchY;
    protected AdClickListener adClickListener;

    public AdInfoLayout(Context context) {
        super(context);
        // The layout is its own click listener; subclasses supply onClick.
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs for every event before the children see it, so a touch on a child is recorded
        // too. x and y are in this layout's coordinates, and the values come from the last event,
        // such as the ACTION_UP before a click.
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        rawTouchX = (int) event.getRawX();
        rawTouchY = (int) event.getRawY();
        return super.dispatchTouchEvent(event);
    }

    public void setOnADWidgetClickListener(AdClickListener listener) {
        this.adClickListener = listener;
    }
}
