package com.jalreto.game.SpiderSolitaireE;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
