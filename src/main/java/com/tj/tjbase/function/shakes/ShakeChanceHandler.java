/*
 * Asks the server through BaseApi for a raffle chance after an interaction, reading suc and
 * data.raffleForm from the JSON reply. With a callback, the result goes to it. Without one, a won
 * chance opens ObtainRaffleDialog, whose positive button launches the shake detail screen through
 * the shake provider.
 */
package com.tj.tjbase.function.shakes;

import android.content.Context;

import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 参与互动后领取抽奖机会
 */
public class ShakeChanceHandler {

    /**
     * 向服务端领取抽奖机会。type为参与方式：1 活动，3 投票抽奖，4 投票，6 评论。
     * 获得机会时(suc为1，data.raffleForm为抽奖形式)：有回调则交给回调，否则弹框提示并可直接去抽奖
     */
    public static void getDrawRaffleChance(final Context context, final int raffleId, int contentId, int type,
                                           final CallbackInterface1 callback) {
        BaseApi.getDrawRaffleChance(raffleId, contentId, type, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // These defaults mean that a reply that cannot be parsed counts as no chance with
                // form 0.
                boolean hasChance = false;
                int raffleForm = 0;
                try {
                    JSONObject json = new JSONObject(result);
                    hasChance = json.optInt("suc") == 1;
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        raffleForm = data.optInt("raffleForm");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A callback replaces the dialog completely: when one is given, no dialog appears
                // even after a chance is won.
                if (callback != null) {
                    callback.onComplete(hasChance, raffleForm);
                } else if (hasChance) {
                    // Copied into a final local because raffleForm is reassigned and the anonymous
                    // listener needs a final value.
                    final int form = raffleForm;
                    // The close button gets no listener, so it only dismisses the dialog.
                    RaffleHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                        @Override
                        public void onClickPositive() {
                            TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, form, raffleId, 0, "", 3);
                        }
                    }, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error reports no chance to the callback, and without a callback it is
                // silent.
                if (callback != null) {
                    callback.onComplete(false, 0);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
