package sms;

import android.os.CountDownTimer;

/** The 120 s one-time-code resend countdown; each tick and the end go to the SmsManager's listener. */
public final class ResendTimer extends CountDownTimer {
    public final SmsManager smsManager;

    public ResendTimer(SmsManager smsManager) {
        // 120000 ms in total with a tick every 1000 ms: about 120 calls of (millisLeft, false),
        // then a single (0, true).
        super(120000L, 1000L);
        this.smsManager = smsManager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        smsManager.getListener().invoke(millisUntilFinished, false);
    }

    @Override
    public void onFinish() {
        smsManager.getListener().invoke(0L, true);
    }
}
