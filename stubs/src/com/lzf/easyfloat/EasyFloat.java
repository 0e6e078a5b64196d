// Stand-in for EasyFloat (com.lzf.easyfloat, not served here). A float is the given layout in a
// draggable FrameLayout laid over the activity's content (android.R.id.content) at the gravity and
// offset given, kept by tag. ShowPattern.ALL_TIME floats move to whichever activity comes to the
// front; others go with their activity. No system overlay (and so no overlay permission) is used.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatLayout> FLOATS = new LinkedHashMap<>();
    private static boolean lifecycleRegistered;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss(String tag) {
        // Removes the float from its parent at once, with no exit animation. EasyFloat animates a
        // float out by default before it removes it.
        FloatLayout floatLayout = FLOATS.remove(tagOf(tag));
        if (floatLayout != null) {
            detach(floatLayout);
            if (floatLayout.callbacks != null) {
                floatLayout.callbacks.dismiss();
            }
        }
    }

    public static void show(String tag) {
        FloatLayout floatLayout = FLOATS.get(tagOf(tag));
        if (floatLayout != null && floatLayout.getVisibility() != View.VISIBLE) {
            floatLayout.setVisibility(View.VISIBLE);
            if (floatLayout.callbacks != null) {
                floatLayout.callbacks.show(floatLayout);
            }
        }
    }

    public static void hide(String tag) {
        FloatLayout floatLayout = FLOATS.get(tagOf(tag));
        if (floatLayout != null && floatLayout.getVisibility() == View.VISIBLE) {
            floatLayout.setVisibility(View.GONE);
            if (floatLayout.callbacks != null) {
                floatLayout.callbacks.hide(floatLayout);
            }
        }
    }

    public static boolean isShow(String tag) {
        FloatLayout floatLayout = FLOATS.get(tagOf(tag));
        return floatLayout != null && floatLayout.getVisibility() == View.VISIBLE;
    }

    private static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static void attach(FloatLayout floatLayout, Activity activity) {
        detach(floatLayout);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, floatLayout.gravity);
        content.addView(floatLayout, lp);
        floatLayout.activity = activity;
    }

    private static void detach(FloatLayout floatLayout) {
        if (floatLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatLayout.getParent()).removeView(floatLayout);
        }
        floatLayout.activity = null;
    }

    private static void registerLifecycle(Application application) {
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                for (FloatLayout floatLayout : FLOATS.values()) {
                    if (floatLayout.showPattern == ShowPattern.ALL_TIME && floatLayout.activity != activity) {
                        attach(floatLayout, activity);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (Map.Entry<String, FloatLayout> entry : new ArrayList<>(FLOATS.entrySet())) {
                    if (entry.getValue().activity != activity) {
                        continue;
                    }
                    if (entry.getValue().showPattern == ShowPattern.ALL_TIME) {
                        detach(entry.getValue());
                    } else {
                        dismiss(entry.getKey());
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private int layoutChangedGravity = Gravity.START;
        private String tag;
        private int gravity = Gravity.START | Gravity.TOP;
        private int offsetX;
        private int offsetY;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        /** The edge (left, right or centre) that stays in place when the float changes width. */
        public Builder setLayoutChangedGravity(int layoutChangedGravity) {
            this.layoutChangedGravity = layoutChangedGravity;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            String key = tagOf(tag);
            if (activity == null || FLOATS.containsKey(key)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, activity == null ? "No activity" : "Tag " + key + " exists", null);
                }
                return;
            }
            FloatLayout floatLayout = new FloatLayout(activity, this);
            View view = LayoutInflater.from(activity).inflate(layoutId, floatLayout, false);
            floatLayout.addView(view);
            floatLayout.setTranslationX(offsetX);
            floatLayout.setTranslationY(offsetY);
            FLOATS.put(key, floatLayout);
            attach(floatLayout, activity);
            registerLifecycle(activity.getApplication());
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, floatLayout);
            }
        }
    }

    /** The float's root: hands taps to the float's own views and moves the float on a drag. */
    private static class FloatLayout extends FrameLayout {
        final int gravity;
        final SidePattern sidePattern;
        final ShowPattern showPattern;
        final OnFloatCallbacks callbacks;
        final int layoutChangedGravity;
        Activity activity;
        private final int touchSlop;
        private float downRawX, downRawY, downTranslationX, downTranslationY;
        private boolean dragging;

        FloatLayout(Activity activity, Builder builder) {
            super(activity);
            gravity = builder.gravity;
            sidePattern = builder.sidePattern;
            showPattern = builder.showPattern;
            callbacks = builder.callbacks;
            layoutChangedGravity = Gravity.getAbsoluteGravity(builder.layoutChangedGravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (or - ol <= 0 || r - l == or - ol) {
                    return;
                }
                if (layoutChangedGravity == Gravity.RIGHT) {
                    setTranslationX(getTranslationX() + or - r);
                } else if (layoutChangedGravity == Gravity.CENTER_HORIZONTAL) {
                    setTranslationX(getTranslationX() + (ol + or - l - r) / 2f);
                } else {
                    setTranslationX(getTranslationX() + ol - l);
                }
            });
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            setElevation(100f);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (callbacks != null) {
                callbacks.touchEvent(this, event);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
                dragging = Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onInterceptTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        onInterceptTouchEvent(event);
                    }
                    if (dragging) {
                        setTranslationX(downTranslationX + event.getRawX() - downRawX);
                        setTranslationY(downTranslationY + event.getRawY() - downRawY);
                        if (callbacks != null) {
                            callbacks.drag(this, event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        settle();
                        if (callbacks != null) {
                            callbacks.dragEnd(this);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /** Keeps the float inside its parent and, for RESULT_RIGHT, puts it back on the right edge. */
        private void settle() {
            View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            float y = getTop() + getTranslationY();
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
            setTranslationY(y - getTop());
            if (sidePattern == SidePattern.RESULT_RIGHT) {
                // Moves the float onto the right edge in a single step. EasyFloat slides the float
                // to the edge with an animation.
                setTranslationX(parent.getWidth() - getRight());
            } else {
                float x = getLeft() + getTranslationX();
                x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                setTranslationX(x - getLeft());
            }
        }
    }
}
