package com.bririvik.bsq;

public final class R$styleable {
    /**
     * Seven entries. Any code that reads this array by index depends on this order staying fixed.
     */
    public static final int[] styleableAttrs = {2130968749, 2130968750, 2130969082, 2130969373, 2130970005, 2130970006, 2130970007};
}
