package com.vellelix.hierparktbonn;

import android.os.CountDownTimer;

/**
 * Same as the first idle timer, but it is hosted by the other timer host.
 */
class IdleTimerTwo extends CountDownTimer{

    private final MainActivity.TimerHostB timerHost;

    IdleTimerTwo(MainActivity.TimerHostB timerHost, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timerHost = timerHost;

    }

    @Override
    public void onFinish() {


        timerHost.activity.idleListener.onIdle();

    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

}
