package com.galvavex.android_100flworld;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
