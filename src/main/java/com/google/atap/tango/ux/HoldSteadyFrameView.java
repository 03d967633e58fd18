/*
 * Draws a fixed-size rounded outline centred in the view as two stacked strokes whose alphas sum
 * to one, so setCrossfadeAlpha blends from the steady to the shaking colour. It also draws up to
 * four traces in the shaking colour, each held at its own angle against the view's current
 * rotation. One ValueAnimator per trace drives that trace's alpha from 1 to 0 and invalidates on
 * every step. The rotation is set by other code and read by the traces on each draw; reset cancels
 * the traces and returns the view to upright and steady.
 */
package com.google.atap.tango.ux;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.atap.tango.uxsupportlibrary.R;

/**
 * The top-level frame of the {@link HoldSteadyComponent}: a rounded-rectangle outline that
 * crossfades from the steady colour to the shaking colour, and leaves fading traces at the angles
 * it passes while shaking.
 */
class HoldSteadyFrameView extends View {
    /**
     * Each trace fades from full to invisible over this time.
     */
    private static final long TRACE_ANIMATION_DURATION_IN_MS = 250;
    // Angle at which each trace is held, in degrees, by trace index.
    private static final float[] TRACE_ANGLES = {15.0F, 30.0F, -15.0F, -30.0F};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrameRect = new RectF();
    private int mSteadyColor, mShakingColor;
    private float mFrameWidth, mFrameHeight, mCornerRadius, mTraceCornerRadius;

    // 1 draws the frame all in the steady colour, 0 all in the shaking colour.
    private float mCrossfadeAlpha = 1;
    /**
     * Written only by the trace animators and reset; a trace whose alpha is 0 is skipped when
     * drawing.
     */
    private final float[] mTraceAlphas = new float[TRACE_ANGLES.length];
    private final ValueAnimator[] mTraceAnimators = new ValueAnimator[TRACE_ANGLES.length];

    public HoldSteadyFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void reset() {
        for (int i = 0; i < TRACE_ANGLES.length; i++) {
            // cancel stops the animator at its last value without writing the end value, so the
            // alpha is cleared here by hand.
            mTraceAnimators[i].cancel();
            mTraceAlphas[i] = 0;
        }
        setRotation(0);
        setCrossfadeAlpha(1);
    }

    /**
     * Shows trace {@code index} at its angle, fading out.
     */
    protected void triggerTraceAnimation(int index) {
        // The index must be below the number of trace angles, that is 0 to 3.
        mTraceAnimators[index].start();
    }

    protected float getCrossfadeAlpha() {
        return mCrossfadeAlpha;
    }

    protected void setCrossfadeAlpha(float alpha) {
        mCrossfadeAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rect is rebuilt on every draw, so the frame stays centred if the view is resized;
        // for a 200 by 100 view and a 120 by 80 frame it spans (40, 10) to (160, 90).
        float centerX = getWidth() / 2F, centerY = getHeight() / 2F;
        mFrameRect.set(centerX - mFrameWidth / 2, centerY - mFrameHeight / 2,
                centerX + mFrameWidth / 2, centerY + mFrameHeight / 2);

        // Both strokes use the same rect, so at crossfade 0.5 each is drawn at half its alpha over
        // the other.
        drawOutline(canvas, mSteadyColor, mCrossfadeAlpha, mCornerRadius);
        drawOutline(canvas, mShakingColor, 1 - mCrossfadeAlpha, mCornerRadius);

        for (int i = 0; i < TRACE_ANGLES.length; i++) {
            if (mTraceAlphas[i] > 0) {
                canvas.save();
                // Undo the frame's own rotation, so the trace stays where the frame passed.
                canvas.rotate(TRACE_ANGLES[i] - getRotation(), centerX, centerY);
                drawOutline(canvas, mShakingColor, mTraceAlphas[i], mTraceCornerRadius);
                canvas.restore();
            }
        }
    }

    private void drawOutline(Canvas canvas, int color, float alpha, float cornerRadius) {
        mPaint.setColor(color);
        // Scales the colour's own alpha: an opaque colour at alpha 0.5 gives round(127.5) = 128.
        mPaint.setAlpha(Math.round(Color.alpha(color) * alpha));
        canvas.drawRoundRect(mFrameRect, cornerRadius, cornerRadius, mPaint);
    }

    private void init(Context context) {
        mSteadyColor = context.getColor(R.color.status_tick_green);
        mShakingColor = context.getColor(R.color.status_tick_red);
        mFrameWidth = getResources().getDimension(R.dimen.hold_steady_frame_width);
        mFrameHeight = getResources().getDimension(R.dimen.hold_steady_frame_height);
        mCornerRadius = getResources().getDimension(R.dimen.hold_steady_frame_corner_radius);
        mTraceCornerRadius = getResources().getDimension(R.dimen.hold_steady_frame_trace_corner_radius);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.hold_steady_frame_stroke_width));

        for (int i = 0; i < TRACE_ANGLES.length; i++) {
            // Copied to a final local so that each listener writes only its own trace's slot.
            final int index = i;
            // Starting a running trace again shows it at full strength.
            mTraceAnimators[i] = ValueAnimator.ofFloat(1, 0);
            mTraceAnimators[i].setDuration(TRACE_ANIMATION_DURATION_IN_MS);
            mTraceAnimators[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Redrawn every frame while fading, which also keeps the trace held as the
                    // frame turns.
                    mTraceAlphas[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }
}
