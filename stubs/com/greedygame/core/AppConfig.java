// Stand-in for the GreedyGame ad SDK's AppConfig (an ad service, not rebuilt here): it only
// carries the app id that the app builds it with.
package com.greedygame.core;

import android.content.Context;

public class AppConfig {
    public final String appId;

    AppConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public static class Builder {
        String appId;

        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
