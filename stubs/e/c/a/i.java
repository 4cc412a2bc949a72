// Stand-in for the ad SDK's pausable countdown timer: it counts down through
// android.os.CountDownTimer, calling c(millisUntilFinished) on each tick and b() at the end.
package e.c.a;

import android.os.CountDownTimer;

public abstract class i extends CountDownTimer {

    public i(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public abstract void c(long millisUntilFinished);

    public abstract void b();

    @Override
    public final void onTick(long millisUntilFinished) {
        c(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
        b();
    }
}
