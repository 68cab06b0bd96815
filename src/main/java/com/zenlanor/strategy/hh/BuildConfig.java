package com.zenlanor.strategy.hh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
