package com.tj.tjvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * View lookups shared by the video tests.
 */
public final class VideoTestViews {
    private VideoTestViews() {
    }

    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        return activity;
    }

    /** Lays the tree out at phone size, so that lists create their rows. */
    public static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return root;
    }

    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The shown view whose text is text, or null. */
    public static View text(View root, String text) {
        for (TextView view : all(layout(root), TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The row of a list (the direct child of its RecyclerView) that shows the text, or null. */
    public static View row(View root, String text) {
        for (TextView view : all(layout(root), TextView.class)) {
            if (text.equals(view.getText().toString())) {
                View row = view;
                while (row != null && !(row.getParent() instanceof RecyclerView)) {
                    row = row.getParent() instanceof View ? (View) row.getParent() : null;
                }
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The address a player was set up with. */
    public static String url(GSYVideoView player) {
        try {
            Field field = GSYVideoView.class.getDeclaredField("mOriginUrl");
            field.setAccessible(true);
            return String.valueOf(field.get(player));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** xUtils and the app's fast-click guards drop a click that follows the previous one too soon. */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
    }
}
