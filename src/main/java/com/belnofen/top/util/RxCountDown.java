/*
 * Builds an Observable that counts down from a number of seconds to zero, one value per second,
 * observed on the Android main thread.
 */
package com.belnofen.top.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxCountDown {
    /**
     * 倒计时
     * @param time 时长
     * @return
     */
    public static Observable<Integer> countdown(int time) {
        // A negative time is clamped to 0, so the stream emits only 0 and completes.
        if (time < 0){
            time = 0;
        }
        final int countTime = time;
        // The initial delay is 0, so the first value arrives at once. For example, time 3 emits 3,
        // 2, 1, 0 over about three seconds and then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                //        指定的线程同步操作发射数据
                .subscribeOn(AndroidSchedulers.mainThread())
                //        指定的线程观察Observable的数据
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) {
                        return countTime - increaseTime.intValue();
                    }
                })
                //多发射一次，使倒数包含0
                .take(countTime  +1);
    }
}
