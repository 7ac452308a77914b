// Stand-in for the WaveLoadingView library's view (me.itangqi.waveloadingview), not the real library: a
// circle filled with a sine wave up to the progress level in the wave colour; the animation shifts the wave.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {

    public enum ShapeType { CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int progressValue;
    private int amplitudeRatio = 50;
    private int waveColor = Color.GREEN;
    private long animDuration = 1000;
    private float waveShift;
    private ValueAnimator animator;

    public WaveLoadingView(Context context) {
        super(context);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** CIRCLE is the only shape. */
    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /** Fill level in percent, 0..100. */
    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    /** Wave height in thousandths of the circle's diameter. */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public int getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    public int getWaveColor() {
        return waveColor;
    }

    /** Time for one wave length to pass, used from the next startAnimation(). */
    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void startAnimation() {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            waveShift = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeAnimation() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Only the one wave, clipped to the circle, is drawn here; the library's view can also draw a
     * border and title text, which this stub lacks.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float r = size / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float level = cy + r - size * progressValue / 100f;
        float amplitude = size * amplitudeRatio / 1000f;
        canvas.save();
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(path);
        path.reset();
        path.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 2) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((x - cx + r) / size + waveShift)));
        }
        path.lineTo(cx + r, cy + r);
        path.close();
        paint.setColor(waveColor);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
