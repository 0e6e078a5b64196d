/*
 * A bottom bar for writing comments. A grid of emoji strings inserts the tapped entry into the
 * first EditText found under the view passed to bindToContentView. An emoji button switches
 * between that grid and the soft keyboard. The image and send buttons only call listeners that the
 * host sets. isSupportEmo is read once in onCreateView, so it must be set before the view is
 * built. The listeners and the bound view are read at click time, so they can be set later. The
 * grid's visibility is the panel state, and isInterceptBackPress checks it so the host can close
 * the panel on back.
 */
package com.ralralia.zaihezhou.ui.emotionkeyboardview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralralia.zaihezhou.R;

/**
 * 评论输入底栏：表情面板(插入到所绑定内容区的输入框)、选图片、发送
 */
public class EmotionMainFragment extends Fragment {

    /**
     * Eighteen strings. The grid shows them in this order, and a tap inserts the entry at the same
     * index, so the adapter and the click handler must share this one array.
     */
    private static final String[] EMOTIONS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDD25"};

    /**
     * Used for the grid adapter and to get the input method service. If it is still null when the
     * view is created, the fragment's own context is taken instead.
     */
    private Context context;
    /**
     * Searched on each emoji tap and each panel toggle. If it is never bound, findEditText returns
     * null and both actions skip their text and keyboard work.
     */
    private View contentView;
    /**
     * Read only in onCreateView to show or hide the emoji button. Changing it later does not
     * update a view that already exists.
     */
    private boolean isSupportEmo = true;
    private GetImagesClickListener getImagesClickListener;
    private sendMessageClickListener sendMessageClickListener;
    private GridView emotionGrid;

    public interface GetImagesClickListener {
        void getImages();
    }

    public interface sendMessageClickListener {
        void sendMessage();
    }

    /**
     * Creates clazz through reflection with its no-argument constructor and attaches args. Any
     * failure, such as no accessible no-argument constructor, is rethrown as
     * IllegalArgumentException wrapping the cause.
     */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 内容区：表情插入到其中的输入框
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setIsSupportEmo(boolean isSupportEmo) {
        this.isSupportEmo = isSupportEmo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGetImagesClickListener(GetImagesClickListener getImagesClickListener) {
        this.getImagesClickListener = getImagesClickListener;
    }

    public void setSendMessageClickListener(sendMessageClickListener sendMessageClickListener) {
        this.sendMessageClickListener = sendMessageClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A context set through setContext takes priority over the attached one.
        if (context == null) {
            context = getContext();
        }
        View view = inflater.inflate(R.layout.fragment_emotion_main, container, false);
        emotionGrid = view.findViewById(R.id.emotion_grid);
        emotionGrid.setAdapter(new ArrayAdapter<>(context, R.layout.item_emotion, EMOTIONS));
        emotionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                EditText editText = findEditText(contentView);
                if (editText != null) {
                    // Inserts at the cursor. getSelectionStart returns -1 when there is no
                    // selection, so Math.max turns that into 0 and the emoji goes to the start.
                    editText.getText().insert(Math.max(editText.getSelectionStart(), 0), EMOTIONS[position]);
                }
            }
        });
        View emotionButton = view.findViewById(R.id.iv_emotion);
        emotionButton.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel: a hidden grid is shown, and a visible one is hidden.
                showEmotionPanel(emotionGrid.getVisibility() != View.VISIBLE);
            }
        });
        view.findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no listener set is ignored.
                if (getImagesClickListener != null) {
                    getImagesClickListener.getImages();
                }
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendMessageClickListener != null) {
                    sendMessageClickListener.sendMessage();
                }
            }
        });
        return view;
    }

    /**
     * 表情面板打开时，返回键只收起面板
     */
    public boolean isInterceptBackPress() {
        // Returns true and closes the panel only when the grid exists and is visible. Before
        // onCreateView, emotionGrid is null and this returns false.
        if (emotionGrid != null && emotionGrid.getVisibility() == View.VISIBLE) {
            showEmotionPanel(false);
            return true;
        }
        return false;
    }

    /**
     * Shows or hides the grid and moves the keyboard the opposite way: showing the panel hides the
     * keyboard, and hiding it focuses the EditText and asks for the keyboard. Visibility is set
     * first, so the grid changes even when no EditText or input manager is found.
     */
    private void showEmotionPanel(boolean show) {
        emotionGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        EditText editText = findEditText(contentView);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText == null || imm == null) {
            return;
        }
        if (show) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            // showSoftInput acts on a focused view, so focus is requested first.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Searches depth-first in child order and returns the view itself if it is an EditText,
     * otherwise the first EditText in its subtree, or null. For example, a LinearLayout holding a
     * TextView and then an EditText yields that EditText; a null view yields null.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = findEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }
}
