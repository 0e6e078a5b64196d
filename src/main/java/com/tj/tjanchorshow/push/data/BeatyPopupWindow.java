/*
 * Builds a popup holding one beauty-level seek bar, shows it centred above a parent view, and
 * reports slider changes and dismissal to an optional listener. The constructor inflates the
 * layout and restores the slider. It then measures the content to get the popup height and shows
 * the window at a screen position worked out from the parent's on-screen location. Both handlers
 * read the callBack field when an event fires, so a listener set after construction still receives
 * events. showPopupWindow shows the same window anchored below another view.
 */
package com.tj.tjanchorshow.push.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.tj.tjanchorshow.R;

public class BeatyPopupWindow {
    private static final String TAG = BeatyPopupWindow.class.getSimpleName();
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Starting slider position from the caller; it is applied to the seek bar once, in the
     * constructor.
     */
    private int lastPostion = 0;

    public interface PopupWindowCallBack {
        void dismissCallBack();

        void seekBarChangeCallBack(int progress);
    }

    private PopupWindowCallBack callBack;

    /**
     * Can be called after the constructor has already shown the window; with a null listener both
     * events are dropped.
     */
    public void setmPopupWindowCallBack(PopupWindowCallBack listener) {
        this.callBack = listener;
    }


    private final SeekBar seekBarBeauty;

    public BeatyPopupWindow(Context context, View parent, int lastPostion) {
        this.context = context;
        this.lastPostion = lastPostion;
        View upView = LayoutInflater.from(context).inflate(R.layout.tjanchorshow_pop_beaty_layout, null);
        seekBarBeauty = (SeekBar) upView.findViewById(R.id.beautyLevel_seekBar);
        seekBarBeauty.setProgress(lastPostion);
        seekBarBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so code-driven changes are reported too; the setProgress
                // above runs before this listener is attached, so the restored value is not
                // reported.
                if (callBack != null) {
                    callBack.seekBarChangeCallBack(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //测量View的宽高
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the content report its natural height, which becomes the popup
        // height; the width is set separately below.
        upView.measure(widthSpec, heightSpec);
        upView.getMeasuredWidth();
        int height = upView.getMeasuredHeight();

        //获取parent在屏幕中的位置
        int[] location = new int[2];
        // location receives the parent's top-left x and y in screen pixels.
        parent.getLocationOnScreen(location);

        // The popup is two thirds of the screen width, e.g. a 1080 px screen gives 720 px.
        int mPopupWidth = getScreenWidth(this.context) * 2 / 3;
        popupWindow = new PopupWindow(upView, mPopupWidth, height, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        Log.e(TAG, "run -->2");
        // A non-null transparent background is set so that outside touches can dismiss the window,
        // which PopupWindow needs on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setContentView(upView);
        // Touches that reach the content view itself dismiss the popup; returning false leaves the
        // event unconsumed.
        upView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callBack != null) {
                    callBack.dismissCallBack();
                }
            }
        });
        int hight = parent.getMeasuredHeight();
        // x centres the popup on the parent: with the parent at x=100, width 400 and popup width
        // 720, x = 100 + 200 - 360 = -60. y is the parent's top minus its measured height, one
        // parent-height above it.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]+parent.getWidth()/2 -  mPopupWidth/2, location[1]-hight);
    }

    public void showPopupWindow(View view) {
        // From API 24 the height is first set to the space between the view's visible bottom and
        // the screen bottom, e.g. 1920 - 1500 = 420 px.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view);
        } else {
            // 适配 android 7.0
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(view);
        }
    }

    public static int getScreenWidth(Context mContext) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
