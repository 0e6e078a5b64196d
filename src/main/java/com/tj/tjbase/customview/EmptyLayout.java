/*
 * A status overlay that inflates its own layout and shows either a progress view or one error
 * text, chosen by an integer status code. setEmptyStatus is the only method that changes
 * visibility. Status 0 hides the whole layout, 1 shows the progress view, and 2 and 3 show the
 * error text with a network or a server message. Tapping the error text calls the retry listener
 * if one is set.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 状态页：1 加载中，2 无网络，3 服务异常。无网络与服务异常可点击重试
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_HIDE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_SERVER_ERROR = 3;

    private View loadingView;
    private TextView tvError;
    /**
     * getEmptyStatus reports hidden until setEmptyStatus is first called, whatever the view's real
     * visibility is.
     */
    private int emptyStatus = STATUS_HIDE;
    private OnRetryListener retryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_empty, this, true);
        loadingView = findViewById(R.id.pb_empty_loading);
        tvError = findViewById(R.id.tv_empty_error);
        tvError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setEmptyStatus(int status) {
        emptyStatus = status;
        // A code outside 0 to 3, such as 5, leaves the layout visible with both children gone.
        setVisibility(status == STATUS_HIDE ? GONE : VISIBLE);
        loadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        tvError.setVisibility(status == STATUS_NO_NET || status == STATUS_SERVER_ERROR ? VISIBLE : GONE);
        // Text is set only for the two error codes, so other codes keep the last message, which is
        // hidden then anyway.
        if (status == STATUS_NO_NET) {
            tvError.setText(R.string.tjbase_net_error);
        } else if (status == STATUS_SERVER_ERROR) {
            tvError.setText(R.string.tjbase_server_error);
        }
    }

    public int getEmptyStatus() {
        return emptyStatus;
    }

    public void hideAllView() {
        setEmptyStatus(STATUS_HIDE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
