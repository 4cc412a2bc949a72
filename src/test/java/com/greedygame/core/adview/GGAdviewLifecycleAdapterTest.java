/*
 * Runs under Robolectric so a real View can be built with an application Context, then drives
 * GGAdview_LifecycleAdapter.callMethods directly and records which callbacks of a subclassed ad
 * view fire. The first test expects exactly one call per event, in the order of the enum. It also
 * expects a MethodCallsLogger shared across calls to let a repeated ON_RESUME through only once.
 * The second test expects nothing when the third argument is true or the event is ON_ANY.
 */
package com.greedygame.core.adview;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GGAdviewLifecycleAdapterTest {

    /** An ad view that notes which lifecycle methods reach it. */
    static class NotedAdview extends GGAdview {
        /**
         * Filled in call order, so the assertions check order as well as membership.
         */
        final List<String> calls = new ArrayList<>();

        NotedAdview(Context context) {
            // Null attributes because the view is built in code, not inflated from a layout.
            super(context, null);
        }

        @Override public void onCreate() { calls.add("onCreate"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
    }

    @Test
    public void eventsReachTheirMethodsOnceUnderALogger() {
        NotedAdview adView = new NotedAdview(RuntimeEnvironment.getApplication());
        GGAdview_LifecycleAdapter adapter = new GGAdview_LifecycleAdapter(adView);
        // values() yields ON_CREATE through ON_DESTROY and then ON_ANY, so the expected list
        // follows that order and ON_ANY must add nothing.
        for (Lifecycle.Event event : Lifecycle.Event.values()) {
            // With a null logger there is no duplicate check, so every matching event is
            // dispatched.
            adapter.callMethods(null, event, false, null);
        }
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), adView.calls);

        adView.calls.clear();
        // The logger remembers which methods it has already approved; sharing it between the two
        // calls below is what turns the second ON_RESUME into a no-op.
        MethodCallsLogger logger = new MethodCallsLogger();
        adapter.callMethods(null, Lifecycle.Event.ON_RESUME, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_RESUME, false, logger);
        assertEquals(List.of("onResume"), adView.calls);
    }

    @Test
    public void onAnyCallsDoNothing() {
        NotedAdview adView = new NotedAdview(RuntimeEnvironment.getApplication());
        GGAdview_LifecycleAdapter adapter = new GGAdview_LifecycleAdapter(adView);
        // With the onAny flag true, the adapter is expected to skip the view's per-event methods.
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, null);
        adapter.callMethods(null, Lifecycle.Event.ON_ANY, false, new MethodCallsLogger());
        assertEquals(List.of(), adView.calls);
    }
}
