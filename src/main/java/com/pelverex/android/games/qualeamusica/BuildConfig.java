package com.pelverex.android.games.qualeamusica;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
