package com.telsara.song;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
