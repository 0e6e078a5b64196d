/*
 * Shows text either collapsed to two lines ending in "..." or in full, depending on mExpanded. The
 * three-argument setText stores the full text, the state and a Callback, and setChanged flips the
 * state and requests layout. onMeasure then lays out the full text with a StaticLayout at the
 * available width and counts its lines. It picks the collapsed, expanded or short case, sets the
 * displayed text and reports the case through Callback. It finally sets its own measured height.
 * mCallback must be set whenever mText is non-empty, because onMeasure calls it without a null
 * check.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.tj.tjbase.customview.JTextView;

public class ExpandTextView extends JTextView {
    final int maxLineCount = 2;  //最大限定行
    final String ellipsizeText = "...";

    String mText;
    boolean mExpanded;
    Callback mCallback;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until the three-argument setText supplies mText, the view measures like a plain text
        // view.
        if (TextUtils.isEmpty(mText)) {
            return;
        }

        //可用宽度
        int mWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = StaticLayout.Builder.obtain(mText, 0, mText.length(), getPaint(), mWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
        } else {
            staticLayout = new StaticLayout(mText, getPaint(), mWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        }

        //真实行数
        int lineCount = staticLayout.getLineCount();
        // The Callback is told whether the text exceeds two lines, which a caller can use to
        // decide if a toggle is needed.
        if (lineCount > maxLineCount) {
            mCallback.onMaxLineCount(true);
            if (!mExpanded) { //收起
                float ellipsizeTextWidth = getPaint().measureText(ellipsizeText);  //...所占的宽度
                // Index maxLineCount - 1 = 1 is the second line. lineStart and lineEnd are its
                // character range within mText.
                int lineStart = staticLayout.getLineStart(maxLineCount - 1);
                int lineEnd = staticLayout.getLineEnd(maxLineCount - 1);
                String lastLineText = mText.substring(lineStart, lineEnd); //最后显示行的内容
                int lastLineEndPos = 0;  //最后显示行的截断位置
                // Grows a tail from the end of the line until it is at least as wide as "...".
                // Example: if the last two characters together reach that width, i = length - 2
                // and those two characters are dropped. If no tail reaches the width,
                // lastLineEndPos stays 0 and the line becomes just "...".
                for (int i = lastLineText.length() - 1; i >= 0; i--) { //从后往前遍历，直到末尾的文字足够容纳 ...
                    String sequence = lastLineText.substring(i, lastLineText.length());
                    float width = getPaint().measureText(sequence);  //末尾剩余的文字所占的宽度
                    if (width >= ellipsizeTextWidth) {
                        lastLineEndPos = i;
                        break;
                    }
                }
                String lastLineTextFix = lastLineText.substring(0, lastLineEndPos);  //截断后能容纳 ... 的部分
                lastLineTextFix = lastLineTextFix + ellipsizeText; //把…放上

                //前面各行加上截断后的最后一行
                String previewText = mText.substring(0, lineStart) + lastLineTextFix;
                // This is TextView's one-argument setText, so mText keeps the full text for later
                // expansion.
                setText(previewText);
                mCallback.onCollapse();
                // Makes the height below cover the two collapsed lines instead of the full line
                // count.
                lineCount = maxLineCount;
            } else { //展开
                setText(mText);
                mCallback.onExpand();
            }
        } else {
            mCallback.onMaxLineCount(false);
            setText(mText);
            mCallback.onLoss();
        }

        //自行计算实际高度
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        // m is one line's height from the font metrics (bottom - top + leading). The view gets m *
        // (lineCount + 1), which is one line more than shown. Example: m = 40 with two collapsed
        // lines gives 120 px. Padding and line-spacing settings are not added.
        int m = (fontMetricsInt.bottom - fontMetricsInt.top) + fontMetricsInt.leading;
        int i = m * (lineCount + 1);
        Log.e("ExpandTextView", "leading===>" + fontMetricsInt.leading);
        Log.e("ExpandTextView", "lineHeight===>" + m);
        Log.e("ExpandTextView", "i===>" + i);
        Log.e("ExpandTextView", "getLineSpacingExtra===>" + getLineSpacingExtra());
        Log.e("ExpandTextView", "getLineSpacingMultiplier===>" + getLineSpacingMultiplier());
        setMeasuredDimension(getMeasuredWidth(), i);
    }

    public void setText(String mText, boolean mExpanded, Callback cb) {
        this.mText = mText;
        this.mExpanded = mExpanded;
        this.mCallback = cb;
        setText(mText);
    }

    /**
     * Only updates the state; the visible text changes on the next onMeasure.
     */
    public void setChanged(boolean expanded) {
        this.mExpanded = expanded;
        requestLayout();
    }

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();

        void onMaxLineCount(boolean isMax);
    }
}
