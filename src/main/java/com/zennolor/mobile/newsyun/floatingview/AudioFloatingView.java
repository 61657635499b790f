/*
 * A draggable floating audio control built on FloatingMagnetView: collapsed it is a 48dp card
 * showing an icon, and expanded it is a 112dp card that also shows play and close buttons. The
 * constructor registers it with the default EventBus, and the audio events arriving on the main
 * thread either set the play button's selected state or remove the floating view. Taps come
 * through a MagnetViewListener, which hit-tests the touch position against the icon, the close
 * button and the play button in that order. One runnable on a main-looper handler collapses the
 * card three seconds after it expands; it is posted on attach and on expand, and cancelled on
 * detach.
 */
package com.zennolor.mobile.newsyun.floatingview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioCompleteEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioErrorEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioPauseEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioPreparedEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStartEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStopEvent;
import com.zennolor.mobile.newsyun.floatingview.utils.EnContext;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spa.lyh.cn.lib_utils.PixelUtils;

public class AudioFloatingView extends FloatingMagnetView {

    private AutoTransition autoTransition;
    private View rootView;
    private ImageView icon;
    private ImageView audio_play;
    private ImageView audio_close;
    private CardView card;
    private RelativeLayout outer;
    /**
     * Item from the latest AudioLoadEvent; while it is null, the play button's selected state is
     * left unchanged and tapping the expanded icon opens nothing.
     */
    private News news;
    private Handler handler;
    private MagnetViewListener listener;
    /**
     * Auto-collapse task; the same instance is always posted and removed, so removeCallbacks
     * cancels any pending collapse before a new one is scheduled.
     */
    private Runnable runnable;
    private Context context;
    private static final String TAG = "Audio";

    public AudioFloatingView(Context context) {
        this(context, null);
    }

    public AudioFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the inherited MARGIN_EDGE to 15dp, converted to pixels for this display.
        MARGIN_EDGE = PixelUtils.dip2px(context, 15);
        this.context = context;
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the card width match the current state on each attach: 112dp plus a fresh
        // three-second collapse when the play button is visible, otherwise 48dp.
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) card.getLayoutParams();
        if (audio_play.getVisibility() == View.VISIBLE) {
            cardParams.width = PixelUtils.dip2px(context, 112);
            card.setLayoutParams(cardParams);
            handler.postDelayed(runnable, 3000);
        } else {
            cardParams.width = PixelUtils.dip2px(context, 48);
            card.setLayoutParams(cardParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending collapse from running after detach, because the runnable casts
        // getParent() and calls post on it.
        handler.removeCallbacks(runnable);
    }

    private void initView() {
        handler = new Handler(Looper.getMainLooper());

        // Passing this as the root attaches the inflated views to this view, so rootView is this
        // view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_floating, this);
        icon = rootView.findViewById(R.id.icon);
        audio_play = rootView.findViewById(R.id.audio_play);
        audio_close = rootView.findViewById(R.id.audio_close);
        card = rootView.findViewById(R.id.card);
        outer = rootView.findViewById(R.id.outer);

        listener = new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                // Compares the raw screen coordinates of the touch with each child's on-screen
                // bounds; only the first child that matches handles the tap.
                if (isTouchPointInView(icon, getmOriginalRawX(), getmOriginalRawY())) {
                    // An icon tap on the collapsed card expands it and restarts the three-second
                    // timer; on the expanded card it opens the detail screen for the current item.
                    if (audio_play.getVisibility() == View.GONE) {
                        open();
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 3000);
                        // On the right side, the wider view is re-measured and snapped back to the
                        // edge, posted to the parent so it runs after the width change.
                        if (!isNearestLeft()) {
                            ((ViewGroup)getParent()).post(new Runnable() {
                                @Override
                                public void run() {
                                    updateSize();
                                    moveToEdge();
                                }
                            });
                        }
                    } else {
                        if (news != null) {
                            Intent intent = JumpUtils.getDetailIntent(context, news, false);
                            if (intent != null) {
                                // The context need not be an Activity, and Android requires this
                                // flag to start an activity from a non-Activity context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                } else if (isTouchPointInView(audio_close, getmOriginalRawX(), getmOriginalRawY())) {
                    // Close both hides the control and stops playback.
                    FloatingView.get().remove();
                    AudioHelper.stop();
                } else if (isTouchPointInView(audio_play, getmOriginalRawX(), getmOriginalRawY())) {
                    // Only toggles playback; the resulting start or pause event updates the button
                    // through the subscribers below.
                    AudioHelper.playOrPause();
                }
            }
        };
        setMagnetViewListener(listener);
        runnable = new Runnable() {
            @Override
            public void run() {
                close();
                ((ViewGroup)getParent()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateSize();
                        moveToEdge();
                    }
                });
            }
        };
    }

    /**
     * The edges are inclusive, e.g. a 48x48 view placed at screen (100, 200) matches x from 100 to
     * 148 and y from 200 to 248.
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        boolean xPo = x >= left && x <= right;
        boolean yPo = y >= top && y <= bottom;
        return xPo && yPo;
    }

    /**
     * Widens the outer container to 122dp before the card grows to 112dp, leaving room for the
     * expanded card.
     */
    private void open() {
        RelativeLayout.LayoutParams outerParams = (RelativeLayout.LayoutParams) outer.getLayoutParams();
        outerParams.width = PixelUtils.dip2px(context, 122);
        outer.setLayoutParams(outerParams);

        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) card.getLayoutParams();
        // On the left side the card stays left-aligned and grows rightward; on the right it is
        // aligned to the parent's right edge, so it grows leftward.
        if (isNearestLeft())
            cardParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        else
            cardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        card.setLayoutParams(cardParams);

        RelativeLayout.LayoutParams cardParams1 = (RelativeLayout.LayoutParams) card.getLayoutParams();
        cardParams1.width = PixelUtils.dip2px(context, 112);
        card.setLayoutParams(cardParams1);
        audio_close.setVisibility(View.VISIBLE);
        audio_play.setVisibility(View.VISIBLE);
        // Animates the card's width and button changes over 300 ms.
        beginDelayedTransition(card, 300);
    }

    /**
     * Shrinks the card to 48dp with a 300 ms animation, then shrinks the outer container to 58dp
     * and re-snaps to the edge without animation.
     */
    private void close() {

        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) card.getLayoutParams();
        cardParams.width = PixelUtils.dip2px(context, 48);
        if (isNearestLeft())
            cardParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        else
            cardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        card.setLayoutParams(cardParams);

        audio_close.setVisibility(View.GONE);
        audio_play.setVisibility(View.GONE);
        beginDelayedTransition(card, 300);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams outerParams = (RelativeLayout.LayoutParams) outer.getLayoutParams();
                outerParams.width = PixelUtils.dip2px(context, 58);
                outer.setLayoutParams(outerParams);
                int width = PixelUtils.dip2px(EnContext.get(), 58);
                forceUpdateSize(width);
                moveToEdgeNoAnimator();
            }
        };
        // The 500 ms delay is longer than the 300 ms card transition, so the container shrinks
        // only after the card has finished animating.
        handler.postDelayed(r, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(AudioLoadEvent audioLoadEvent) {
        // Stores the item so that later events can change the button and a tap on the expanded
        // icon can open it.
        this.news = audioLoadEvent.mAudioBean;
        showPlayView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPreparedEvent(AudioPreparedEvent audioPreparedEvent) {
        showPlayView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStartEvent(AudioStartEvent audioStartEvent) {
        showPlayView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPauseEvent(AudioPauseEvent audioPauseEvent) {
        showPauseView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopEvent(AudioStopEvent audioStopEvent) {
        showStopView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioCompleteEvent(AudioCompleteEvent audioCompleteEvent) {
        // A finished track leaves the control on screen in the non-playing state rather than
        // removing it.
        showPauseView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioErrorEvent(AudioErrorEvent audioErrorEvent) {
        // The toast is shown only while the view is attached; the view is removed in either case.
        if (isAttachedToWindow()) {
            Toast.makeText(context, context.getString(R.string.wrong_audio_file), Toast.LENGTH_SHORT).show();
        }
        showStopView();
    }

    private void showPauseView() {
        // False marks the button as not playing; start, prepare and load events set it back to
        // true.
        if (news != null)
            audio_play.setSelected(false);
    }

    private void showPlayView() {
        if (news != null)
            audio_play.setSelected(true);
    }

    private void showStopView() {
        // Stop and error events remove the whole floating view instead of changing the button.
        FloatingView.get().remove();
    }


    private void beginDelayedTransition(ViewGroup layout, long duration) {
        // A new AutoTransition is created for each call, so the duration of one call never carries
        // over to another.
        autoTransition = new AutoTransition();
        autoTransition.setDuration(duration);
        TransitionManager.beginDelayedTransition(layout, autoTransition);
    }
}
