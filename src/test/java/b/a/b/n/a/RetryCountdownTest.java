/*
 * Runs a countdown built on an owner object while advancing the main looper by hand. It checks
 * that the request stored in the retry handler is sent once, only after the countdown ends, and
 * that nothing fails when there is no request or handler.
 */
package b.a.b.n.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import b.a.b.k.h_2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryCountdownTest {

    private static void countDown(b_2 owner) {
        new c_2(owner, 5000, 1000, 100).start();
        // Stops 1 ms short of one second, before the test's first check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
    }

    private static void finish() {
        // Two more seconds, which the first test shows are enough for the countdown to end and
        // send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pendingRequestIsSentAgainWhenTheCountdownEnds() {
        h_2 retryHandler = new h_2();
        retryHandler.c = new h_2.a("banner");
        b_2 owner = new b_2();
        owner.c = retryHandler;

        countDown(owner);
        assertEquals(0, retryHandler.c.sent);
        finish();
        // Exactly one send after the end.
        assertEquals(1, retryHandler.c.sent);
    }

    @Test
    public void nothingIsSentWithoutRequestOrListener() {
        // No assertions: the test passes when the countdown ends without throwing, first with a
        // handler but no request, then with no handler at all.
        b_2 owner = new b_2();
        owner.c = new h_2();
        countDown(owner);
        finish();

        countDown(new b_2());
        finish();
    }
}
