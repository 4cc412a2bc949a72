// Stand-in for the GreedyGame banner view (an ad service, not rebuilt here): an empty slot in the
// layout. With no ad server, a banner load reports its failure to the listener it was given.
package com.greedygame.core.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import e.c.b.d.i.a;

public class GGAdview extends View {

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void k(a listener) {
        listener.a(new e.c.b.d.j.a());
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
