// Stand-in for the GreedyGame ad SDK's entry point (an ad service, not rebuilt here): initWith
// keeps the app's configuration; there is no ad server behind it.
package com.greedygame.core;

public class GreedyGameAds {
    public static final GreedyGameAds l = new GreedyGameAds();

    public AppConfig config;

    /** The SDK's initialisation listener; the app passes none. */
    public interface a {
    }

    public void initWith(AppConfig appConfig, a listener) {
        this.config = appConfig;
    }
}
