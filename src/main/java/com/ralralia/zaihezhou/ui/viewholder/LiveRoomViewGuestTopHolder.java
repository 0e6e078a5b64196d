/*
 * Header row for the guest speech list holding one order button. Taps are forwarded to an
 * OnOrderChangeCallBack, and the owner can relabel the button through setBtnOrderName.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;

public class LiveRoomViewGuestTopHolder extends RecyclerView.ViewHolder {

    private TextView btnOrder;


    public LiveRoomViewGuestTopHolder(View itemView) {
        super(itemView);
        btnOrder = itemView.findViewById(R.id.btn_order);
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; taps before setOnOrderChangeCallBack is called do
                // nothing.
                if(mOnOrderChangeCallBack != null){
                    mOnOrderChangeCallBack.onOrderChange();
                }
            }
        });
    }

    public void setBtnOrderName(String name){
        if(btnOrder != null){
            btnOrder.setText(name);
        }
    }

    private OnOrderChangeCallBack mOnOrderChangeCallBack;

    public void setOnOrderChangeCallBack(OnOrderChangeCallBack onOrderChangeCallBack) {
        mOnOrderChangeCallBack = onOrderChangeCallBack;
    }

    public interface OnOrderChangeCallBack{
        void onOrderChange();
    }
}
