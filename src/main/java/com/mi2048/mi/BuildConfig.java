package com.mi2048.mi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
