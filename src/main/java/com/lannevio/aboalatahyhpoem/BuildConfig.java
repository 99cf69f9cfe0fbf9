package com.lannevio.aboalatahyhpoem;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
