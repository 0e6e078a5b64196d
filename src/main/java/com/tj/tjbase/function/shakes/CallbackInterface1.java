/*
 * Receives the outcome of a raffle chance request.
 */
package com.tj.tjbase.function.shakes;

/**
 * 抽奖机会：result为是否获得，raffleForm为抽奖形式
 */
public interface CallbackInterface1 {
    void onComplete(boolean result, int raffleForm);
}
