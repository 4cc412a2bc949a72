// Stand-in for the GreedyGame interstitial ad (an ad service, not rebuilt here). With no ad
// server, loadAd reports its failure to the listener that was set.
package com.greedygame.core.interstitial.general;

import android.content.Context;

import e.c.b.g.a.a;

public class GGInterstitialAd {
    public a listener;

    public GGInterstitialAd(Context context, String unitId) {
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.a(new e.c.b.d.j.a());
        }
    }
}
