/*
 * Routes lifecycle events from an owner to the matching methods of one ad view, so the view
 * follows its host's create, start, resume, pause, stop and destroy steps.
 */
package com.greedygame.core.adview;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GGAdview_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The single ad view that every forwarded event is called on.
     */
    public final GGAdview mReceiver;

    public GGAdview_LifecycleAdapter(GGAdview receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Forwards each lifecycle event to the matching ad view method. With a logger, a method runs
     * only if logger.approveCall returns true for its name; without one, every event passes
     * through.
     */
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ad view has no any-event handler, so calls flagged onAny do nothing.
        if (onAny) {
            return;
        }
        // Each event reaches at most one branch; events outside the six handled here, such as
        // ON_ANY, call nothing.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.mReceiver.onResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.mReceiver.onPause();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.mReceiver.onStop();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.mReceiver.onDestroy();
        }
    }
}
