package com.vellelix.hierparktbonn;

import android.os.CountDownTimer;

/**
 * Reports idle to the activity's listener when the countdown ends; ticks are ignored.
 */
class IdleTimerOne extends CountDownTimer{

    private final MainActivity.TimerHostA timerHost;

    IdleTimerOne(MainActivity.TimerHostA timerHost, long millisInFuture, long countDownInterval) {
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
