package com.vivo.ad.appdetail.view;

/**
 * Card layout options.
 */
public class CardStyle {

    /**
     * Where the button stands: beside the content on the left, or across the whole card.
     */
    public enum ButtonPosition {
        /**
         * Declaration order fixes ordinal() and values(), so append new values at the end.
         */
        LEFT, ALL
    }
}
