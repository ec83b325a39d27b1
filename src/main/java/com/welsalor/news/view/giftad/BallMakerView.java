/*
 * Draws a particle fountain of pale balls flying out from a point below screen centre, plus
 * translucent wedge-shaped glows sweeping across an arc above it. While running is true, handler
 * messages 1 and 2 re-post themselves to add glows and balls at random intervals, and a click adds
 * an extra ball. Each item records its start and end times. onDraw places each item from the
 * current clock, drops expired ones and invalidates again until both lists are empty. stop()
 * cancels pending messages and empties both lists.
 */
package com.welsalor.news.view.giftad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class BallMakerView extends View {
    /**
     * One shared generator supplies every interval, angle, size and colour for both Ball and Glow.
     */
    private static final Random random = new Random();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Each message type re-posts itself only while running is true, so clearing running ends
        // the cycle after the next delivery; stop() also removes any pending ones.
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    addGlow(BallMakerView.this);
                    if (running) {
                        // The next glow comes after 500 to just under 2000 ms; a nextFloat of 0.5
                        // gives 750 + 500 = 1250 ms.
                        sendMessageDelayed(obtainMessage(1), (int) (random.nextFloat() * 1500.0f) + 500);
                        return;
                    }
                    return;
                case 2:
                    addBall(BallMakerView.this);
                    if (running) {
                        // Balls come faster, every 250 to just under 750 ms.
                        sendMessageDelayed(obtainMessage(2), (int) (random.nextFloat() * 500.0f) + 250);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Gates rescheduling and click-spawned balls; nothing in this class sets it to true.
     */
    public boolean running = false;
    private ArrayList<Ball> balls = new ArrayList<>();
    private ArrayList<Glow> glows = new ArrayList<>();
    /**
     * centerX and radius are filled in by onMeasure, so a ball created before the first measure
     * starts at x 0 and travels 0 px.
     */
    private int centerX = 0;
    private int baseY;
    private int radius = 0;

    public BallMakerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
        // The emit point sits 35 dp below half the display height, taken from the screen rather
        // than from this view's size.
        baseY = getResources().getDisplayMetrics().heightPixels / 2;
        baseY += dp(getContext(), 35.0f);
        setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                if (running) {
                    addBall(BallMakerView.this);
                }
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.0, 35 dp gives 70.5, truncated to
     * 70.
     */
    public int dp(Context context, float f) {
        return (int) (context.getResources().getDisplayMetrics().density * f + 0.5f);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = glows.size();
        for (int i = 0; i < size; i++) {
            Glow glow = glows.get(i);
            long now = System.currentTimeMillis();
            if (now <= glow.endTime) {
                // progress runs from 0 to 1 across the item's lifetime.
                float progress = ((float) (now - glow.startTime)) / ((float) (glow.endTime - glow.startTime));
                // Fade in during the first 30%, fade out during the last 30%
                if (progress < 0.3f) {
                    // At progress 0.15 alpha is 255*0.15/0.3 = 127; it reaches 255 at 0.3 and
                    // falls back to 0 at 1.0.
                    glow.paint.setAlpha((int) ((255.0f * progress) / 0.3));
                } else if (progress > 0.7f) {
                    glow.paint.setAlpha((int) ((255.0f * (1.0f - progress)) / 0.3));
                } else {
                    glow.paint.setAlpha(255);
                }
                // The wedge's start angle moves so that its far edge reaches endAngle at progress
                // 1: with sweep 10 over the 130 degree range, progress 0.5 draws -96 to -86
                // degrees, as a pie slice filled by the gradient.
                canvas.drawArc(glow.bounds, (((glow.endAngle - glow.startAngle) - glow.sweep) * progress) + glow.startAngle, glow.sweep, true, glow.paint);
            }
        }
        // Removal walks backwards so removing an item does not shift the indices still to be
        // visited.
        for (int i = size - 1; i >= 0; i--) {
            Glow glow = glows.get(i);
            if (System.currentTimeMillis() > glow.endTime) {
                glows.remove(glow);
            }
        }
        size = balls.size();
        for (int i = 0; i < size; i++) {
            Ball ball = balls.get(i);
            long now = System.currentTimeMillis();
            if (now <= ball.endTime) {
                float progress = ((float) (now - ball.startTime)) / ((float) (ball.endTime - ball.startTime));
                // Position is a straight-line interpolation from start to end; the ball keeps its
                // full radius and vanishes once endTime passes.
                canvas.drawCircle(((int) (((float) (ball.endX - ball.startX)) * progress)) + ball.startX, ((int) (((float) (ball.endY - ball.startY)) * progress)) + ball.startY, (float) ball.radius, ball.paint);
            }
        }
        for (int i = size - 1; i >= 0; i--) {
            Ball ball = balls.get(i);
            if (System.currentTimeMillis() > ball.endTime) {
                balls.remove(ball);
            }
        }
        // Keeps requesting frames while anything is alive; once both lists are empty, drawing
        // stops until addGlow or addBall invalidates again.
        if (!(glows.isEmpty() && balls.isEmpty())) {
            invalidate();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // radius becomes the ball travel distance, the larger of half the width and baseY.
        centerX = getMeasuredWidth() / 2;
        radius = Math.max(centerX, baseY);
    }

    public final void stop() {
        running = false;
        handler.removeMessages(1);
        handler.removeMessages(2);
        glows.clear();
        balls.clear();
    }

    void addGlow(BallMakerView ballMakerView) {
        // Pads both view dimensions by 80 dp before Glow takes the larger one as its square's
        // side.
        int padding = ballMakerView.dp(ballMakerView.getContext(), 80.0f);
        ballMakerView.glows.add(new Glow(ballMakerView.getWidth() + padding, ballMakerView.getHeight() + padding, ballMakerView.baseY));
        ballMakerView.invalidate();
    }

    void addBall(BallMakerView ballMakerView) {
        ballMakerView.balls.add(new Ball(ballMakerView.baseY));
        ballMakerView.invalidate();
    }

    class Ball {
        int endX;
        int endY;
        long endTime;
        Paint paint = new Paint();
        int radius;
        long startTime;
        int startX;
        int startY;

        public Ball(int baseY) {
            // Random angle in degrees between -156 and -27, scaled by PI
            double angle = (((double) random.nextInt(130)) - 156.0d) * Math.PI;
            this.startTime = System.currentTimeMillis();
            // Radius is 3 to 18 dp, and the lifetime below is 2, 3 or 4 seconds.
            this.radius = dp(getContext(), (float) (random.nextInt(16) + 3));
            this.endTime = this.startTime + ((long) ((random.nextInt(3) + 2) * 1000));
            this.startX = centerX;
            // The ball starts with its bottom edge resting on baseY.
            this.startY = baseY - this.radius;
            // Alpha 51 to 253, random hue, saturation under 0.25 and full value give pale,
            // semi-transparent tints.
            this.paint.setColor(Color.HSVToColor(random.nextInt(203) + 51, new float[]{(float) random.nextInt(360), random.nextFloat() * 0.25f, 1.0f}));
            // The end point lies the view's radius field, not the ball's, away from the start
            // along the chosen angle.
            this.endX = (int) (((double) this.startX) + (Math.cos(angle / 180.0d) * ((double) BallMakerView.this.radius)));
            this.endY = (int) (((double) this.startY) + (Math.sin(angle / 180.0d) * ((double) BallMakerView.this.radius)));
            this.paint.setAntiAlias(true);
            this.paint.setFilterBitmap(true);
        }
    }

    class Glow {
        RectF bounds = new RectF();
        long endTime;
        float endAngle;
        Paint paint = new Paint();
        private RadialGradient gradient = null;
        float startAngle;
        long startTime = System.currentTimeMillis();
        float sweep;

        public Glow(int width, int height, int centerY) {
            // Square bounds with side equal to the larger padded dimension, centred on (centerX,
            // centerY).
            int max = Math.max(width, height);
            bounds.left = (float) (centerX - (max / 2));
            bounds.right = (float) ((max / 2) + centerX);
            bounds.top = (float) (centerY - (max / 2));
            bounds.bottom = (float) (centerY + (max / 2));
            // The gradient shares the square's centre and has half its side as radius; CLAMP holds
            // the edge colour beyond that.
            gradient = new RadialGradient((float) centerX, (float) centerY, (float) (max / 2), new int[]{-4161, 16773055}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            // A glow lives 2 or 3 seconds and always travels from -156 to -26 degrees with a 5 to
            // 14 degree wedge.
            endTime = this.startTime + ((long) ((random.nextInt(2) + 2) * 1000));
            startAngle = -156.0f;
            endAngle = -26.0f;
            sweep = (float) (random.nextInt(10) + 5);
        }
    }
}
