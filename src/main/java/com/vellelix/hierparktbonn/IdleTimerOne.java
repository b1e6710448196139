/*
 * Countdown timer that ignores ticks and, once its time runs out, calls onIdle on the idle
 * listener of the news feed task's activity.
 */
package com.vellelix.hierparktbonn;

import android.os.CountDownTimer;

class IdleTimerOne extends CountDownTimer{

    private final MainActivity.NewsFeedTask feedTask;

    IdleTimerOne(MainActivity.NewsFeedTask feedTask, long millisInFuture, long countDownInterval) {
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
