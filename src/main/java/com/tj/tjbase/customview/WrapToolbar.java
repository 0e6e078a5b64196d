/*
 * A title bar built from an inflated layout: a left image, a centered title, a right image and a
 * second right image. XML attributes can set the title text and the right icon. The right images
 * start with the visibility the layout gives them. Setting a right or sub-right click listener
 * also makes that image visible. Each click wrapper checks its listener at tap time, so a null
 * listener leaves a visible image that does nothing.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 标题栏：左侧返回、居中标题、右侧图标及次右侧图标。右侧与次右侧图标在设置点击回调后显示
 */
public class WrapToolbar extends RelativeLayout {
    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private ImageView ivSubRight;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_wrap_toolbar, this, true);
        ivLeft = findViewById(R.id.iv_wrap_left);
        tvTitle = findViewById(R.id.tv_wrap_title);
        ivRight = findViewById(R.id.iv_wrap_right);
        ivSubRight = findViewById(R.id.iv_wrap_sub_right);
        // attrs is null only through the one-argument constructor, where there are no XML values
        // to read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
            // A missing title attribute gives null, which shows as empty text.
            tvTitle.setText(a.getString(R.styleable.WrapToolbar_wrap_title));
            // 0 means no icon was given, so the layout's own image stays.
            int rightIcon = a.getResourceId(R.styleable.WrapToolbar_wrap_right_icon, 0);
            if (rightIcon != 0) {
                ivRight.setImageResource(rightIcon);
            }
            // The TypedArray is recycled once read, since it comes from a framework pool.
            a.recycle();
        }
    }

    public void setMainTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightIconVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageResource(int resId) {
        ivRight.setImageResource(resId);
    }

    /**
     * Unlike the right images, the left image's visibility is left as the layout sets it.
     */
    public void setLeftImgClickListenter(final leftImgClickListenter listenter) {
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.LeftImageclick();
                }
            }
        });
    }

    public void setRightImgClickListenter(final rightImgClickListenter listenter) {
        // The image is shown first. A later setRightIconVisibility(false) hides it again but keeps
        // the listener.
        ivRight.setVisibility(VISIBLE);
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.rightImageclick();
                }
            }
        });
    }

    public void setSubRightImgClickListenter(final subRightImgClickListenter listenter) {
        // Nothing else reveals the sub-right image, since it has no visibility setter.
        ivSubRight.setVisibility(VISIBLE);
        ivSubRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.subRightImageclick();
                }
            }
        });
    }

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }

    public interface subRightImgClickListenter {
        void subRightImageclick();
    }
}
