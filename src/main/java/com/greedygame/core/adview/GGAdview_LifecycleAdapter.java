package com.greedygame.core.adview;

import d.l.c_2;
import d.l.d_2;
import d.l.g_2;
import d.l.l;

public class GGAdview_LifecycleAdapter implements c_2 {
    public final GGAdview a_4;

    public GGAdview_LifecycleAdapter(GGAdview GGAdview) {
        this.a_4 = GGAdview;
    }

    /**
     * Forwards each lifecycle event to the matching ad view method. With a logger, a method runs
     * only if logger.a returns true for its name; without one, every event passes through.
     */
    public void a(g_2 source, d_2.a event, boolean onAny, l logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }
        // Calls flagged onAny do nothing, and event types not listed below are ignored.
        if (onAny) {
            return;
        }
        if (event == d_2.a.ON_CREATE) {
            if (!hasLogger || logger.a("onCreate", 1)) {
                this.a_4.onCreate();
            }
        } else if (event == d_2.a.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                this.a_4.onStart();
            }
        } else if (event == d_2.a.ON_RESUME) {
            if (!hasLogger || logger.a("onResume", 1)) {
                this.a_4.onResume();
            }
        } else if (event == d_2.a.ON_PAUSE) {
            if (!hasLogger || logger.a("onPause", 1)) {
                this.a_4.onPause();
            }
        } else if (event == d_2.a.ON_STOP) {
            if (!hasLogger || logger.a("onStop", 1)) {
                this.a_4.onStop();
            }
        } else if (event == d_2.a.ON_DESTROY && (!hasLogger || logger.a("onDestroy", 1))) {
            this.a_4.onDestroy();
        }
    }
}
