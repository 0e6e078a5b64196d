/*
 * A compound view of an image and a label that shows and records the like state of one Top item.
 * The constructor inflates its layout and applies the optional label text, label color and
 * background attributes. Clicks do nothing until setTopData has been given a non-null Top. A click
 * goes through TopHandler.handleTop, and on success the view raises the item's count and redraws.
 * The redraw takes the selected state from the local like store and shows the count, or the label
 * when the count is zero.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;

public class TopLayout extends ConstraintLayout {
    private ImageView ivTop;
    private TextView tvTopText;
    private String topText;

    private int totalCount;

    private Top top;

    public TopLayout(Context context) {
        this(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_top, this, true);
        initView(view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);
            String topText = typedArray.getString(R.styleable.TopLayout_top_text);
            // An empty or missing top_text falls back to the default label; without attributes
            // topText stays null, and initTopStatus then shows an empty label at count zero.
            if (TextUtils.isEmpty(topText)) {
                this.topText = "赞";
            } else {
                this.topText = topText;
            }
            setTopText(this.topText);
            if (typedArray.hasValue(R.styleable.TopLayout_top_text_color)) {
                int topTextColor = typedArray.getColor(R.styleable.TopLayout_top_text_color, Color.BLACK);
                if (tvTopText != null) {
                    tvTopText.setTextColor(topTextColor);
                }
            }
            int topBg = typedArray.getResourceId(R.styleable.TopLayout_top_bg, R.drawable.tjbase_selector_top);
            ivTop.setBackgroundResource(topBg);
            typedArray.recycle();
        }
    }

    private void initView(View view) {
        ivTop = (ImageView) view.findViewById(R.id.iv_top);
        tvTopText = view.findViewById(R.id.iv_top_text);
        ivTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top != null) {
                    try {
                        TopHandler.handleTop(top, new TopCallbackInterface() {
                            @Override
                            public void onComplete(boolean isSuccess) {
                                if (isSuccess) {
                                    // Adds one to the count held by the Top object itself, e.g. 4
                                    // becomes 5 and the label reads 5; the handler saved the like
                                    // before calling back, so the refresh also marks the image
                                    // selected.
                                    totalCount = top.getTopCount() + 1;
                                    top.setTopCount(totalCount);
                                    initTopStatus();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initTopStatus() {
        try {
            if (top != null) {
                setTopBg(TopHandler.exist(top));
                int count = top.getTopCount();
                if (count == 0) {
                    this.setTopText(topText == null ? "" : topText);
                } else {
                    this.setTopText(String.valueOf(count));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBg(boolean exist) {
        if (ivTop != null) {
            ivTop.setSelected(exist);
        }
    }

    /**
     * Stays 0 until a click succeeds, because setTopData does not set it.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * used to update
     *
     * @param top
     */
    public void setTopData(Top top) {
        if (top != null) {
            this.top = top;
            initTopStatus();
        }
    }

    public void setTopText(String topText) {
        if (tvTopText != null) {
            tvTopText.setText(topText);
        }
    }
}
