package com.vivo.mobilead.nnative;

import android.view.View;

/**
 * Stand-in for the ad platform's click bookkeeping: plain answers, nothing is sent.
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** The clicked area: here the view's id. */
    public int getArea(View view) {
        return view.getId();
    }

    /** Whether the platform jumps on this click: never here. */
    public boolean handlerJump(View view) {
        return false;
    }
}
