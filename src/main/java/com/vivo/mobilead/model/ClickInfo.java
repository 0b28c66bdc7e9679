/*
 * Value object filled in two steps. create sets the coordinates, the slide flag and the click
 * type. setArea and setJump then add the rest, each returning this so calls can be chained, as
 * AdWidgetClickHandler does. Only x and y have getters; toString prints every field.
 */
package com.vivo.mobilead.model;

import com.vivo.mobilead.model.click.ClickType;

/**
 * Where and how an ad was clicked: the touch in screen and view coordinates, the clicked area and
 * whether the click jumps.
 */
public class ClickInfo {
    private int rawX;
    private int rawY;
    private int x;
    private int y;
    private boolean fromSlide;
    private ClickType clickType;
    private int area;
    private boolean jump;

    /**
     * Raw coordinates are screen-based, while x and y are relative to the view; area and jump stay
     * 0 and false until set.
     */
    public static ClickInfo create(int rawX, int rawY, int x, int y, boolean fromSlide, ClickType clickType) {
        ClickInfo clickInfo = new ClickInfo();
        clickInfo.rawX = rawX;
        clickInfo.rawY = rawY;
        clickInfo.x = x;
        clickInfo.y = y;
        clickInfo.fromSlide = fromSlide;
        clickInfo.clickType = clickType;
        return clickInfo;
    }

    /**
     * Calling this again overwrites the earlier value.
     */
    public ClickInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public ClickInfo setJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * A click at screen 100,200 and view 10,20 prints as "ClickInfo{raw=100,200 view=10,20
     * slide=false ...}".
     */
    @Override
    public String toString() {
        return "ClickInfo{raw=" + rawX + "," + rawY + " view=" + x + "," + y + " slide=" + fromSlide
                + " type=" + clickType + " area=" + area + " jump=" + jump + "}";
    }
}
