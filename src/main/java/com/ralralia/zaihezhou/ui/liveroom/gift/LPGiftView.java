/*
 * Renders one animated gift notice in a live room from an AnimMessage. Gift type 2 inflates a
 * flower layout with count, name and image, and type 3 inflates a reward layout with the reward
 * text. Both then show the sender's name and avatar. The avatar scale animation plays first, and
 * its end reveals and slides in the user name. The message is stamped with the current time and
 * kept as the view tag, which startComboAnim reads to refresh the time, count up the number on a
 * given view and mark the combo finished.
 */
package com.ralralia.zaihezhou.ui.liveroom.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.tj.tjplayer.rewardgift.AnimMessage;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

public class LPGiftView extends RelativeLayout implements ImageLoaderInterface {

    /**
     * Set only by the message constructor; the two constructors used for inflation leave it null.
     */
    private AnimMessage mAnimMessage;
    private TranslateAnimation mGiftLayoutInAnim;//礼物进
    private ScaleAnimation mIconScaleAnim;
    private TranslateAnimation mGiftNameIn;
    private TranslateAnimation mUserNameIn;

    public LPGiftView(Context context, AnimMessage mAnimMessage) {
        super(context);
        this.mAnimMessage = mAnimMessage;
        init();
    }

    public LPGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public LPGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each cast requires the animation resource to parse to that exact type; a resource of
        // another animation type would make the cast throw ClassCastException.
        mGiftLayoutInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_gift_in);
        mIconScaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_icon_scale);
        mUserNameIn = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_username_in);
        mGiftNameIn = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_giftname_in);
        // Inflated from a layout, the view has no message yet and stays empty.
        if (mAnimMessage == null) {
            return;
        }
        //        每种礼物的待遇都不同，用GiftType来决定礼物的待遇
        if (mAnimMessage.getGiftType() == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.bullet_add_flower_animation, this);
            TextView number = (TextView) findViewById(R.id.number);
            TextView flowername = (TextView) findViewById(R.id.flowername);
            ImageView flower_img = (ImageView) findViewById(R.id.flower_img);
            // Concatenating "" makes this the string overload of setText; passing the int directly
            // would be read as a string resource id.
            number.setText(mAnimMessage.getGiftNum()+"");
            flowername.setText(mAnimMessage.getGiftName());
            // imageLoader comes from ImageLoaderInterface and loads the gift picture by URL.
            imageLoader.displayImage(mAnimMessage.getGiftPicUrl(), flower_img);
        } else if (mAnimMessage.getGiftType() == 3) {
            LayoutInflater.from(getContext()).inflate(R.layout.bullet_add_reward_animation, this);
            TextView mAmount = (TextView) findViewById(R.id.amount);
            mAmount.setText("打赏"+mAnimMessage.getGiftName());
        }
        TextView username = (TextView) findViewById(R.id.username);
        ImageView photo_url = (ImageView) findViewById(R.id.photo_url);
        // These params are of the LinearLayout type and wrap the content in both directions.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        username.setText(mAnimMessage.getUserName());
        imageLoader.displayImage(mAnimMessage.getHeadUrl(), photo_url);

        // The end listener is attached a few lines below; it is in place before the animation ends
        // because the animation runs on later frames.
        photo_url.startAnimation(mIconScaleAnim);

        // The timestamp and tag are set here because startComboAnim casts getTag() to AnimMessage
        // on every pulse.
        mAnimMessage.setUpdateTime(System.currentTimeMillis());
        setTag(mAnimMessage);

        mIconScaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The user name is shown only after the avatar scale finishes, then slides in.
                username.setVisibility(VISIBLE);
                username.startAnimation(mUserNameIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mGiftLayoutInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Pulses giftNumView from 1.8x back to 1x over 300 ms with overshoot, then counts up and
     * repeats. The view must be a TextView whose tag is an Integer, and this view's tag must be
     * the AnimMessage set in init. Starting with tag 1 and giftNum 3, the ends set the tag to 2
     * (showing x2, pulse again), then 3 (x3, pulse again), then 4, which exceeds 3 and marks the
     * combo over. That is three pulses in all.
     */
    public void startComboAnim(final View giftNumView) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftNumView, "scaleX", new float[]{1.8f, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftNumView, "scaleY", new float[]{1.8f, 1.0f});
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.start();

        // The listener is added after start() but still receives the end callback, because the
        // animator ends on later frames.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((AnimMessage) getTag()).setUpdateTime(System.currentTimeMillis());
                // The message time is refreshed on each pulse end before the counter is advanced
                // and compared with giftNum.
                giftNumView.setTag((Integer)giftNumView.getTag()+ 1);
                if ((Integer) giftNumView.getTag() <= ((AnimMessage) getTag()).getGiftNum()) {

                    ((TextView) giftNumView).setText("x" + giftNumView.getTag());
                    // Recursing here chains the pulses one after another, each starting only when
                    // the previous one ends.
                    startComboAnim(giftNumView);
                } else {
                    ((AnimMessage) getTag()).setComboAnimationOver(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
