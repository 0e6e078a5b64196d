/*
 * Maps four text size choices to zoom percentages saved through ConfigKeep, reports the current
 * choice's name, and opens a bottom JDialog with one radio button per size. The three arrays are
 * parallel by index: index i ties a name, a zoom and a radio id together, and the listener
 * receives that index. A saved zoom that matches no entry reads as the standard size.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;

/**
 * 正文字号设置：小、标准、大、特大，保存为网页缩放百分比
 */
public class TextSizeSetupHandler {
    private static final String[] TEXT_SIZE_NAMES = {"小", "标准", "大", "特大"};
    /**
     * Zoom percentages in the same order as the names, for example "大" is 115.
     */
    private static final int[] TEXT_ZOOMS = {85, 100, 115, 130};
    private static final int[] RADIO_IDS = {R.id.rb_text_size_small, R.id.rb_text_size_normal,
            R.id.rb_text_size_big, R.id.rb_text_size_huge};
    /**
     * Index 1 is the standard size, zoom 100. It is the default when nothing is saved and when the
     * saved value matches no entry.
     */
    private static final int DEFAULT_TYPE = 1;

    private final FragmentManager fragmentManager;
    private final onTextSizeSetupChangeListener listener;

    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, onTextSizeSetupChangeListener listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    /** 当前字号名称 */
    public static String initTextSizeText() {
        return TEXT_SIZE_NAMES[getTextSizeType()];
    }

    private static int getTextSizeType() {
        // A reverse lookup from the saved zoom to its index: a saved 115 returns 2, while a saved
        // 120 matches nothing and returns 1.
        int zoom = ConfigKeep.getTextZoom(TEXT_ZOOMS[DEFAULT_TYPE]);
        for (int i = 0; i < TEXT_ZOOMS.length; i++) {
            if (TEXT_ZOOMS[i] == zoom) {
                return i;
            }
        }
        return DEFAULT_TYPE;
    }

    public void openTextSizeSetupDialog() {
        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjbase_dialog_text_size)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(1f)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        RadioGroup group = holder.getView(R.id.rg_text_size);
                        // The current size's button is checked before the change listener is
                        // attached, so this first check neither saves nor dismisses.
                        RadioButton current = holder.getView(RADIO_IDS[getTextSizeType()]);
                        current.setChecked(true);
                        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Finds the index of the checked button. For example,
                                // rb_text_size_huge is index 3, which saves zoom 130 and passes 3
                                // to the listener.
                                for (int i = 0; i < RADIO_IDS.length; i++) {
                                    if (RADIO_IDS[i] == checkedId) {
                                        ConfigKeep.setTextZoom(TEXT_ZOOMS[i]);
                                        if (listener != null) {
                                            listener.onTextSizeSetupChange(i);
                                        }
                                    }
                                }
                                // Any check change closes the dialog, including one whose id
                                // matches no entry.
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.tv_text_size_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textSizeType);
    }
}
