package com.cyroza.core;

/**
 * The build's flavour: the assistant ("bangbang") app or the mall app, and the mini build.
 */
public class GBuildConfig {
    private static final GBuildConfig INSTANCE = new GBuildConfig();

    public boolean assist = false;
    public boolean mini = false;

    public static GBuildConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAssist() {
        return assist;
    }

    public boolean isMini() {
        return mini;
    }
}
