/*
 * Counts down for the given duration and does nothing on each tick. When it finishes, it logs the
 * stored time value. If the handler's listener is set, it treats that listener as the retry
 * handler and re-sends the handler's pending request, if there is one.
 */
package b.a.b.n.a;

import b.a.b.k.h_2;

import e.c.a.i;
import e.c.a.v.d_2;

public final class c_2 extends i {

    public final long g;
    public final b_2 f;

    public c_2(b_2 handler, long millisInFuture, long duration, long countDownInterval) {
        // The base timer runs for duration, not millisInFuture; g only feeds the completion log.
        super(duration, countDownInterval);
        this.f = handler;
        this.g = millisInFuture;
    }

    @Override
    public void c(long millisUntilFinished) {

    }

    @Override
    public void b() {
        d_2.a("PausableCountDownTimer", "Timer Complete for " + g);
        a.b_2 listener = this.f.c;
        if (listener != null) {
            // The listener is the retry handler; send its pending request again
            h_2 retryHandler = (h_2) listener;
            d_2.a("RequestRetryHandler", "Sending next request " + (retryHandler.c != null ? retryHandler.c.f() : null));
            if (retryHandler.c != null) {
                retryHandler.c.j();
            }
        }
    }

}
