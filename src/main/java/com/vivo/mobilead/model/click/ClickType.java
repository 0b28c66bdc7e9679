package com.vivo.mobilead.model.click;

/**
 * How an ad was clicked.
 */
public enum ClickType {
    /**
     * The only value; AdWidgetClickHandler always reports clicks as this.
     */
    CLICK
}
