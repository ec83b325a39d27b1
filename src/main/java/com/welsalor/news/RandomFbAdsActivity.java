/*
 * Full-screen activity that plays a treasure-box loading animation and, after 1800 ms, requests
 * one Facebook native ad whose rendered view is placed into adContainer. The ad callbacks stop the
 * animation and swap which of the loading view, retry image and container is visible. The close
 * view, one of the ad callbacks and onStop all finish the activity, so it does not stay open in
 * the background. The delayed-request handler and the current nativeAd are the state released in
 * onDestroy.
 */
package com.welsalor.news;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.b;
import com.welsalor.news.view.giftad.RandomAdFrameLayout;
import com.welsalor.news.view.giftad.TreasureBoxAdLoadingView;

public class RandomFbAdsActivity extends Activity {

    /**
     * Custom view whose child views, animator, handler and flags are driven directly through
     * public fields by startLoadingAnimation.
     */
    private TreasureBoxAdLoadingView treasureBoxView;
    private View loadingView;
    private FrameLayout adContainer;
    private ImageView retryImage;
    private NativeAd nativeAd;
    private final String placementId = "YOUR_FB_PLACEMENT_ID";
    /**
     * Bound to the thread that creates the activity, the main thread; it is used only for the
     * delayed first request, which onDestroy cancels.
     */
    private Handler handler = new Handler();
    /**
     * Root layout that receives the adViews list and the outside-touch listener set in onCreate.
     */
    private RandomAdFrameLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        adContainer = (FrameLayout) findViewById(R.id.dl);
        adLayout = (RandomAdFrameLayout) findViewById(R.id.dh);
        loadingView = findViewById(R.id.di);
        treasureBoxView = (TreasureBoxAdLoadingView) findViewById(R.id.dj);
        retryImage = (ImageView) findViewById(R.id.dk);
        // Each retry destroys the previous NativeAd and builds a fresh one, so onDestroy only has
        // the newest to release.
        retryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNativeAd();
            }
        });
        // INVISIBLE rather than GONE, so the container keeps its place in the layout while the
        // animation plays.
        adContainer.setVisibility(View.INVISIBLE);
        // Started before the delayed request, so the box is already animating through the 1800 ms
        // wait. With the phase timings below, the request starts during the 2000 ms opening phase,
        // which runs from 700 to 2700 ms.
        startLoadingAnimation();
        // Only the first request is delayed; a tap on the retry image requests immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNativeAd();
            }
        }, 1800);
        // Only these two views are added to adLayout.adViews. The null check skips either one if
        // the layout lacks it, and the loop runs over the whole array.
        View[] adViews = {adContainer, retryImage};
        for (int i = 0; i < adViews.length; i++) {
            View view = adViews[i];
            if (view != null) {
                adLayout.adViews.add(view);
            }
        }
        // The close view finishes the screen directly; onDestroy then releases the ad.
        findViewById(R.id.dm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A touch outside the ad closes the screen, as the close button does.
        adLayout.listener = new RandomAdFrameLayout.OnOutsideTouchListener() {
            @Override
            public void onOutsideTouch() {
                finish();
            }
        };
    }

    /**
     * Replaces the field with a new NativeAd on every call. The two-argument a(...) shows the
     * retry image and hides loading and container, b(...) finishes the activity, and the
     * one-argument a(...) hides the retry image, reveals the container and inserts the ad view.
     */
    private void loadNativeAd() {
        if (nativeAd != null) nativeAd.c();
        nativeAd = new NativeAd(this, placementId);
        nativeAd.a(new com.facebook.ads.a_2() {
            @Override
            public void a(b ad, com.facebook.ads.d adError) {
                super.a(ad, adError);
                retryImage.setVisibility(View.VISIBLE);
                treasureBoxView.stop();
                loadingView.setVisibility(View.GONE);
                // GONE collapses the container, unlike the INVISIBLE set in onCreate; a later
                // success sets it back to VISIBLE.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void b(b ad) {
                super.b(ad);
                finish();
            }

            @Override
            public void a(b ad) {
                super.a(ad);
                treasureBoxView.stop();
                retryImage.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                // The SDK renders the ad at its HEIGHT_400 template. Inserting at index 0 draws
                // the view beneath any children adContainer already holds.
                View view = NativeAdView.a(RandomFbAdsActivity.this, nativeAd, NativeAdView.Type.HEIGHT_400);
                adContainer.addView(view, 0);
            }
        });
        nativeAd.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still waiting for its 1800 ms is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) nativeAd.c();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen for any reason stops the animation and ends the activity instead of
        // keeping it in the back stack.
        hideLoadingView();
        finish();
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.INVISIBLE);
        treasureBoxView.stop();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28. Truncation moves negative values toward zero, so callers negate
     * the result rather than pass a negative dp.
     */
    public int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Builds one sequential AnimatorSet on the loading view: a 700 ms overlay pop, then a 2000 ms
     * opening of box, lid, glow and sparkle, then a 4000 ms bob that repeats without end. Animated
     * children get hardware layers first; the overlay drops its layer when its phase ends, and the
     * rest drop theirs when the whole set ends.
     */
    private void startLoadingAnimation() {
        loadingView.setVisibility(View.VISIBLE);
        final TreasureBoxAdLoadingView loading = treasureBoxView;
        loading.findViewById(R.id.dt).setVisibility(View.VISIBLE);
        loading.stop();
        // Start values for the opening phase. Shine and box stay hidden until they fade in from 0,
        // while the glow stays opaque through the overlay phase until its own fade restarts it
        // from 0.
        loading.shine.setAlpha(0f);
        loading.box.setAlpha(0f);
        loading.boxGlow.setAlpha(1f);
        loading.shine.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loading.box.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loading.boxGlow.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loading.overlay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loading.boxLid.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loading.sparkle.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // Both axes scale together from 0, overshoot to 1.5 and settle at 1 within 700 ms.
        ObjectAnimator overlayScaleXAni = ObjectAnimator.ofFloat(loading.overlay, View.SCALE_X, 0f, 1.5f, 1f).setDuration(700);
        ObjectAnimator overlayScaleYAni = ObjectAnimator.ofFloat(loading.overlay, View.SCALE_Y, 0f, 1.5f, 1f).setDuration(700);
        AnimatorSet overlayAni = new AnimatorSet();
        overlayAni.playTogether(overlayScaleXAni, overlayScaleYAni);
        overlayAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                treasureBoxView.overlay.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // For the first step the sparkle tilts to -10 degrees and back, about a pivot on its left
        // edge 30 dp down.
        loading.sparkle.setPivotX(0);
        loading.sparkle.setPivotY(dpToPx(loading.getContext(), 30));
        ObjectAnimator sparkleTiltAni = ObjectAnimator.ofFloat(loading.sparkle, View.ROTATION, 0, -10, 0);
        sparkleTiltAni.setDuration(1000);
        sparkleTiltAni.setInterpolator(new AccelerateInterpolator());
        sparkleTiltAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the tilt, the pivot moves left of the view by half the screen width less
                // 48 dp, so the -180 degree swing sweeps the sparkle around a distant point. On a
                // 1080 px screen at density 3 this gives -(540 - 144) = -396 px.
                treasureBoxView.sparkle.setPivotX(-(getResources().getDisplayMetrics().widthPixels / 2 - dpToPx(treasureBoxView.getContext(), 48)));
                treasureBoxView.sparkle.setPivotY(dpToPx(treasureBoxView.getContext(), 30));
                // The glow fade in lidGlowSet is only 1000 of its 2000 ms in at this point, so its
                // later frames overwrite this 0.
                treasureBoxView.boxGlow.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ObjectAnimator sparkleSwingAni = ObjectAnimator.ofFloat(loading.sparkle, View.ROTATION, 0, -180);
        sparkleSwingAni.setDuration(500);
        sparkleSwingAni.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet sparkleSet = new AnimatorSet();
        // The tilt and swing take 1500 ms in total, shorter than the 2000 ms animators that run
        // beside them.
        sparkleSet.playSequentially(sparkleTiltAni, sparkleSwingAni);
        // Lid, glow and box each rise 10 dp over 2000 ms, ending at -10 dp, which is where the bob
        // phase starts them.
        ObjectAnimator boxLidYAni = ObjectAnimator.ofFloat(loading.boxLid, View.TRANSLATION_Y, 0, -dpToPx(loading.getContext(), 10)).setDuration(2000);
        ObjectAnimator boxGlowYAni = ObjectAnimator.ofFloat(loading.boxGlow, View.TRANSLATION_Y, 0, -dpToPx(loading.getContext(), 10)).setDuration(2000);
        ObjectAnimator boxGlowAlphaAni = ObjectAnimator.ofFloat(loading.boxGlow, View.ALPHA, 0f, 1f).setDuration(2000);
        AnimatorSet lidGlowSet = new AnimatorSet();
        lidGlowSet.playTogether(boxLidYAni, boxGlowYAni, boxGlowAlphaAni);

        ObjectAnimator boxYAni = ObjectAnimator.ofFloat(loading.box, View.TRANSLATION_Y, 0, -dpToPx(loading.getContext(), 10)).setDuration(2000);
        ObjectAnimator boxAlphaAni = ObjectAnimator.ofFloat(loading.box, View.ALPHA, 0f, 1f).setDuration(2000);
        AnimatorSet boxSet = new AnimatorSet();
        boxSet.playTogether(boxYAni, boxAlphaAni);

        ObjectAnimator shineScaleXAni = ObjectAnimator.ofFloat(loading.shine, View.SCALE_X, 1f, 1.8f).setDuration(2000);
        ObjectAnimator shineScaleYAni = ObjectAnimator.ofFloat(loading.shine, View.SCALE_Y, 1f, 1.8f).setDuration(2000);
        ObjectAnimator shineAlphaAni = ObjectAnimator.ofFloat(loading.shine, View.ALPHA, 0f, 1f).setDuration(2000);
        AnimatorSet shineSet = new AnimatorSet();
        shineSet.playTogether(shineScaleXAni, shineScaleYAni, shineAlphaAni);

        AnimatorSet allSet = new AnimatorSet();
        // This set lasts as long as its longest child, 2000 ms, so the bob phase begins 2700 ms
        // after start.
        allSet.playTogether(sparkleSet, lidGlowSet, boxSet, shineSet);

        // Each bob animator runs from -10 dp to 0 and back over 4000 ms and repeats forever in
        // reverse mode. The set therefore never ends on its own, and its end listener runs only if
        // something ends or cancels it.
        ObjectAnimator boxLoadingAni = ObjectAnimator.ofFloat(loading.box, View.TRANSLATION_Y, -dpToPx(loading.getContext(), 10), 0, -dpToPx(loading.getContext(), 10)).setDuration(4000);
        boxLoadingAni.setRepeatCount(Animation.INFINITE);
        boxLoadingAni.setRepeatMode(Animation.REVERSE);

        // The ball maker bobs with the same offsets and timing as the box, so the two move
        // together.
        ObjectAnimator ballMakerAni = ObjectAnimator.ofFloat(loading.ballMaker, View.TRANSLATION_Y, -dpToPx(loading.getContext(), 10), 0, -dpToPx(loading.getContext(), 10)).setDuration(4000);
        ballMakerAni.setRepeatCount(Animation.INFINITE);
        ballMakerAni.setRepeatMode(Animation.REVERSE);
        // Box, shine and glow alpha each dip to 0.5 and return over the same 4000 ms, in step with
        // the motion.
        ObjectAnimator boxLoadingAlphaAni = ObjectAnimator.ofFloat(loading.box, View.ALPHA, 1f, 0.5f, 1f).setDuration(4000);
        boxLoadingAlphaAni.setRepeatCount(Animation.INFINITE);
        boxLoadingAlphaAni.setRepeatMode(Animation.REVERSE);
        ObjectAnimator shineLoadingAlphaAni = ObjectAnimator.ofFloat(loading.shine, View.ALPHA, 1f, 0.5f, 1f).setDuration(4000);
        shineLoadingAlphaAni.setRepeatCount(Animation.INFINITE);
        shineLoadingAlphaAni.setRepeatMode(Animation.REVERSE);
        ObjectAnimator lidLoadingYAni = ObjectAnimator.ofFloat(loading.boxLid, View.TRANSLATION_Y, -dpToPx(loading.getContext(), 10), 0, -dpToPx(loading.getContext(), 10)).setDuration(4000);
        lidLoadingYAni.setRepeatCount(Animation.INFINITE);
        lidLoadingYAni.setRepeatMode(Animation.REVERSE);
        ObjectAnimator glowLoadingYAni = ObjectAnimator.ofFloat(loading.boxGlow, View.TRANSLATION_Y, -dpToPx(loading.getContext(), 10), 0, -dpToPx(loading.getContext(), 10)).setDuration(4000);
        glowLoadingYAni.setRepeatCount(Animation.INFINITE);
        glowLoadingYAni.setRepeatMode(Animation.REVERSE);
        ObjectAnimator glowLoadingAlphaAni = ObjectAnimator.ofFloat(loading.boxGlow, View.ALPHA, 1f, 0.5f, 1f).setDuration(4000);
        glowLoadingAlphaAni.setRepeatCount(Animation.INFINITE);
        glowLoadingAlphaAni.setRepeatMode(Animation.REVERSE);
        AnimatorSet loadingAni = new AnimatorSet();
        loadingAni.playTogether(boxLoadingAni, ballMakerAni, boxLoadingAlphaAni, shineLoadingAlphaAni, lidLoadingYAni, glowLoadingYAni, glowLoadingAlphaAni);
        loadingAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Both messages are queued for 4000 ms from now, which falls 1300 ms into the bob phase.
        treasureBoxView.ballMaker.running = true;
        treasureBoxView.ballMaker.handler.sendMessageDelayed(treasureBoxView.ballMaker.handler.obtainMessage(1), 4000);
        treasureBoxView.ballMaker.handler.sendMessageDelayed(treasureBoxView.ballMaker.handler.obtainMessage(2), 4000);


        // Each call replaces the view's animator with a new set.
        loading.animator = new AnimatorSet();
        loading.animator.playSequentially(overlayAni, allSet, loadingAni);
        loading.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the scale, rotation and translation that the phases changed and drops the
                // remaining hardware layers, so a later run starts from the same positions.
                treasureBoxView.overlay.setScaleY(1f);
                treasureBoxView.overlay.setScaleX(1f);
                treasureBoxView.sparkle.setRotation(0);
                treasureBoxView.boxLid.setTranslationY(0);
                treasureBoxView.boxGlow.setAlpha(1f);
                treasureBoxView.boxGlow.setTranslationY(0);
                treasureBoxView.box.setTranslationY(0);
                treasureBoxView.shine.setScaleX(1f);
                treasureBoxView.shine.setScaleY(1f);
                treasureBoxView.shine.setLayerType(View.LAYER_TYPE_NONE, null);
                treasureBoxView.box.setLayerType(View.LAYER_TYPE_NONE, null);
                treasureBoxView.boxGlow.setLayerType(View.LAYER_TYPE_NONE, null);
                treasureBoxView.boxLid.setLayerType(View.LAYER_TYPE_NONE, null);
                treasureBoxView.sparkle.setLayerType(View.LAYER_TYPE_NONE, null);
                treasureBoxView.ballMaker.stop();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        loading.animator.start();
        loading.loading = true;
        // Queued 3500 ms from now on the box view's own handler, which falls 800 ms into the bob
        // phase.
        loading.handler.sendEmptyMessageDelayed(0, 3500);
    }

}
