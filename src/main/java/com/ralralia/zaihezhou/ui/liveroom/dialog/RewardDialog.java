/*
 * Builds one tappable row per option from content, plus a custom-amount field when content allows
 * it. select highlights a row and stores its Reward in selected, which the confirm handler reads;
 * custom text, when shown and non-empty, replaces that selection before it reaches the listener.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.liveroom.bean.Reward;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏弹窗：直播间的打赏金额选项（支持时可自定义金额），确定后把所选金额交给 RewardClickListener
 */
public class RewardDialog extends Dialog {
    private final Content content;
    private final RewardClickListener listener;
    /**
     * Rows are kept in the same order as the options, so index 0 here matches options.get(0).
     */
    private final List<TextView> optionViews = new ArrayList<>();
    /**
     * null until an option is selected; it stays null only when there are no options.
     */
    private Reward selected;
    private EditText etCustom;

    public RewardDialog(Activity activity, Content content, int styleType, RewardClickListener listener) {
        super(activity);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_reward);
        LinearLayout llOptions = findViewById(R.id.ll_reward_options);
        etCustom = findViewById(R.id.et_reward_custom);
        // Hidden when custom amounts are not supported; the confirm handler checks this
        // visibility, so hidden text is never used.
        etCustom.setVisibility(content.isSupportCustom() ? View.VISIBLE : View.GONE);
        List<Reward> options = content.getDonationOption();
        if (options != null) {
            for (final Reward reward : options) {
                // attachToRoot false lets the row take the container's layout params, while
                // addView attaches it below.
                final TextView option = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.live_dialog_reward_item, llOptions, false);
                // For example, name "Gift" and amount "10" give the label "Gift ￥10".
                option.setText(reward.getName() + " ￥" + reward.getAmount());
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(option, reward);
                    }
                });
                optionViews.add(option);
                llOptions.addView(option);
            }
            // Preselecting the first option means that confirming without a tap still sends a
            // reward.
            if (!options.isEmpty()) {
                select(optionViews.get(0), options.get(0));
            }
        }
        findViewById(R.id.reward_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reward reward = selected;
                String custom = etCustom.getText().toString().trim();
                // Custom text wins over the selected row, and any non-empty trimmed text becomes
                // the amount; for example, " 8 " gives "8".
                if (etCustom.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(custom)) {
                    reward = new Reward();
                    reward.setName("自定义");
                    reward.setAmount(custom);
                }
                // Reached only when no option exists and no custom text was entered.
                if (reward == null) {
                    ToastUtils.showToast("请选择打赏金额");
                    return;
                }
                // The dialog does not dismiss itself here; closing it is left to the listener.
                if (listener != null) {
                    listener.onClick(v, reward);
                }
            }
        });
    }

    private void select(TextView option, Reward reward) {
        for (TextView view : optionViews) {
            // Only the tapped row is marked selected, so a selector background shows one choice at
            // a time.
            view.setSelected(view == option);
        }
        selected = reward;
    }

    public interface RewardClickListener {
        void onClick(View view, Reward reward);
    }
}
