/*
 * Loading animation built around a treasure box. It inflates a layout holding the box images, an
 * overlay and a BallMakerView, and while loading is true it adds glowing floating particles. The
 * handler calls spawnParticles on every message and re-posts itself every 2000 ms until loading is
 * cleared. Each call adds three BallImageView children that drift and fade over five seconds and
 * remove themselves when done. stop(), which also runs on detach, cancels messages, ends the
 * animations and halts the BallMakerView.
 */
package com.welsalor.news.view.giftad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welsalor.news.R;

import java.util.Random;

public class TreasureBoxAdLoadingView extends FrameLayout {
    public ImageView box;
    public BallMakerView ballMaker;
    public ImageView boxLid;
    public ImageView boxGlow;
    public AnimatorSet animator;
    /**
     * Keeps the spawn cycle going and lets finished particles remove themselves; stop() clears it.
     */
    public boolean loading;
    public ImageView shine;
    public View overlay;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public final void handleMessage(Message message) {
            // Message content is ignored; any message spawns a batch.
            spawnParticles(TreasureBoxAdLoadingView.this);
            if (loading) {
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        }
    };
    public ImageView sparkle;

    public TreasureBoxAdLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public TreasureBoxAdLoadingView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Views are found by id in the inflated layout; the id looked up for ballMaker must hold a
        // BallMakerView, or the cast throws.
        LayoutInflater.from(getContext()).inflate(R.layout.aj, this);
        box = (ImageView) findViewById(R.id.dz);
        boxLid = (ImageView) findViewById(R.id.dw);
        boxGlow = (ImageView) findViewById(R.id.dx);
        shine = (ImageView) findViewById(R.id.du);
        sparkle = (ImageView) findViewById(R.id.dy);
        overlay = findViewById(R.id.dv);
        ballMaker = (BallMakerView) findViewById(R.id.e0);
    }

    public final void stop() {
        // A null token removes every pending message and callback, so no further batch is spawned.
        handler.removeCallbacksAndMessages(null);
        if (!(animator == null || !animator.isRunning() || animator == null)) {
            animator.end();
        }
        // This is cleared before the particle animations are ended below, so their end listeners
        // skip removeView and the ended particles stay as children at their final alpha of 0.
        loading = false;
        ballMaker.stop();
        int childCount = getChildCount();
        // Only BallImageView children are touched; the inflated box views are left alone.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof BallImageView) {
                BallImageView ballImageView = (BallImageView) child;
                if (!(ballImageView.animator == null || !ballImageView.animator.isRunning() || ballImageView.animator == null)) {
                    ballImageView.animator.end();
                }
            }
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public int dp(Context context, float f) {
        return (int) (context.getResources().getDisplayMetrics().density * f + 0.5f);
    }

    void spawnParticles(TreasureBoxAdLoadingView treasureBoxAdLoadingView) {
        // Three particles per call, each with its own freshly made bitmap.
        Random random = new Random();
        int screenWidth = treasureBoxAdLoadingView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = treasureBoxAdLoadingView.getResources().getDisplayMetrics().heightPixels;
        int particleIndex = 0;
        while (particleIndex < 3) {
            final BallImageView ballImageView = new BallImageView(treasureBoxAdLoadingView.getContext());
            // Near-white opaque tint: random hue, saturation 0 to 0.19, full value.
            int color = Color.HSVToColor(255, new float[]{(float) random.nextInt(360), ((float) new Random().nextInt(20)) / 100.0f, 1.0f});
            // A radius of 20 to 79 dp sets half the bitmap's side.
            ballImageView.radius = dp(ballImageView.getContext(), (float) (random.nextInt(60) + 20));
            Bitmap bitmap = Bitmap.createBitmap(ballImageView.radius * 2, ballImageView.radius * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setColor(color);
            // The disc is drawn 5 dp inside the bitmap edge so the 5 dp shadow glow fits within
            // it; at radius 40 dp the solid disc is 35 dp.
            paint.setShadowLayer(dp(ballImageView.getContext(), 5.0f), 0.0f, 0.0f, color);
            paint.setColor(color);
            canvas.drawCircle((float) ballImageView.radius, (float) ballImageView.radius, (float) (ballImageView.radius - dp(ballImageView.getContext(), 5.0f)), paint);
            canvas.drawCircle((float) ballImageView.radius, (float) ballImageView.radius, (float) (ballImageView.radius - dp(ballImageView.getContext(), 5.0f)), paint);
            canvas.drawCircle((float) ballImageView.radius, (float) ballImageView.radius, (float) (ballImageView.radius - dp(ballImageView.getContext(), 5.0f)), paint);
            canvas.drawCircle((float) ballImageView.radius, (float) ballImageView.radius, (float) (ballImageView.radius - dp(ballImageView.getContext(), 5.0f)), paint);
            // Kept so BallImageView can recycle it when detached.
            ballImageView.bitmap = bitmap;
            ballImageView.setImageBitmap(ballImageView.bitmap);
            // Starts invisible; the fade animator below supplies the visible alpha.
            ballImageView.setAlpha(0.0f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Subtracting the radius centres the 2r bitmap on a random screen point, so margins
            // can go negative and part of a particle may sit off-screen.
            params.topMargin = random.nextInt(screenHeight) - ballImageView.getRadius();
            params.leftMargin = random.nextInt(screenWidth) - ballImageView.getRadius();
            treasureBoxAdLoadingView.addView(ballImageView, params);
            Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    try {
                        // getParent and removeView belong to the enclosing loading view, so the
                        // particle is removed only while that view is attached and still loading.
                        if (!(getParent() == null || !loading)) {
                            removeView(ballImageView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Staggers the three particles at 0, 500 and 1000 ms.
            long startDelay = particleIndex * 500;
            Animator animator = null;
            Random random2 = new Random();
            // Drift 20dp in a random direction
            switch (random2.nextInt(4)) {
                case 0:
                    animator = ObjectAnimator.ofFloat(ballImageView, View.TRANSLATION_X, 0.0f, (float) dp(ballImageView.getContext(), 20.0f));
                    break;
                case 1:
                    animator = ObjectAnimator.ofFloat(ballImageView, View.TRANSLATION_X, 0.0f, (float) (-dp(ballImageView.getContext(), 20.0f)));
                    break;
                case 2:
                    animator = ObjectAnimator.ofFloat(ballImageView, View.TRANSLATION_Y, 0.0f, (float) dp(ballImageView.getContext(), 20.0f));
                    break;
                case 3:
                    animator = ObjectAnimator.ofFloat(ballImageView, View.TRANSLATION_Y, 0.0f, (float) (-dp(ballImageView.getContext(), 20.0f)));
                    break;
            }
            animator.setDuration(5000);
            // Both animators run 5 s together; the fade goes from a random alpha of 0.20 to 0.79
            // down to 0.
            Animator fadeAnimator = ObjectAnimator.ofFloat(ballImageView, View.ALPHA, ((float) (random2.nextInt(60) + 20)) / 100.0f, 0.0f).setDuration(5000);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, fadeAnimator);
            // Stored on the particle so stop() can find and end it.
            ballImageView.animator = animatorSet;
            ballImageView.animator.addListener(animatorListener);
            ballImageView.animator.setStartDelay(startDelay);
            ballImageView.animator.start();
            particleIndex++;
        }
    }
}
