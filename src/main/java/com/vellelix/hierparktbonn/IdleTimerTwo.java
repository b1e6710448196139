package com.vellelix.hierparktbonn;

import android.os.CountDownTimer;

/**
 * Same as the first idle timer, but it is started by the parks feed task.
 */
class IdleTimerTwo extends CountDownTimer{

    private final MainActivity.ParksFeedTask feedTask;

    IdleTimerTwo(MainActivity.ParksFeedTask feedTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.feedTask = feedTask;

    }

    @Override
    public void onFinish() {


        feedTask.activity.idleListener.onIdle();

    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

}
