package com.mx.zalrefen;

/**
 * Tells a {@link GCommonDefaultView} which of its states to show.
 */
public class GCommonDefaultViewProxy {

    public enum Mode {
        NETWORK, CUSTOM, LOADING
    }

    /**
     * Set once by the constructor; there is no setter.
     */
    private Mode mode;

    public GCommonDefaultViewProxy(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
