package com.torviro.AcuminderEngDroid;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
