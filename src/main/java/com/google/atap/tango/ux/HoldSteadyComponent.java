package com.google.atap.tango.ux;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.google.atap.tango.uxsupportlibrary.R;

/**
 * Component that displays on-canvas hints for the user to hold the device steady, consisting of
 * 3 parts:
 * - A top-level frame
 * - A bubble level
 * - Visual feedback
 * <p/>
 * Note that this is also a convenient view for isolating the drawing tasks and transformations
 * required by the bubble level.
 */
class HoldSteadyComponent extends FrameLayout {
    private static final long SHAKE_ANIMATION_DURATION_IN_MS = 250;
    private static final long OK_ANIMATION_DURATION_IN_MS = 250;
    private static final long STOP_SHAKE_ANIMATION_DURATION_IN_MS = 1500;
    /**
     * Sign of the swing target; a swing's next direction is its negation.
     */
    private static final int SHAKE_LEFT = -1, SHAKE_RIGHT = 1;
    // If this many ms have passed after a shake is detected, it is considered stopped.
    private static final long SHAKE_STOP_THRESHOLD_IN_MS = 300;

    private long mShakeDetectedTime;
    // Maximum shake angle, in degrees
    private float mCurrentShakeAngle = 30.0F;

    private HoldSteadyFrameView mFrame;
    private View mBubbleLevelGroup;
    private View mBubbleLevelOk;
    private View mBubbleLevelErr;
    private int mBubbleLevelMaxY;

    private ValueAnimator mShakeAnimator, mAngleAnimator, mAlphaAnimator;

    private boolean mIsShaking;
    private boolean mIsBubbleLevelEnabled = false;

    interface HoldSteadyComponentListener {
        public void onHoldSteadyAnimationStart();

        public void onHoldSteadyAnimationEnd();
    }

    private HoldSteadyComponentListener mHoldSteadyComponentListener;

    public HoldSteadyComponent(Context context) {
        super(context);
        init(context);
    }

    public HoldSteadyComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HoldSteadyComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // The grandparent view must implement the listener; anything else fails on attach.
            mHoldSteadyComponentListener = (HoldSteadyComponentListener) getParent().getParent();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParent().getParent().toString()
                    + " must implement " + HoldSteadyComponentListener.class.getName());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mHoldSteadyComponentListener = null;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility != View.VISIBLE) {
            reset();
        }
    }

    /**
     * Called when a device shake is detected.
     */
    protected void shakeDetected() {
        if (mAngleAnimator != null) {
            // Cancelling also runs the stop animation's end listener, which clears mIsShaking, so
            // the check below starts the shake loop again at full angle.
            mAngleAnimator.cancel();
            // Cleared so a later quiet period can start a new stop animation.
            mAngleAnimator = null;
        }

        // Reset the current shake angle to the max shake angle
        mCurrentShakeAngle = 30.0F;

        // Refreshed on every detection, so the stop never begins while shakes keep arriving.
        mShakeDetectedTime = SystemClock.elapsedRealtime();

        // If the shooter was not already shaking, set it as shaking and trigger the animations
        if (!mIsShaking) {
            mIsShaking = true;
            // Always false here, so this reports the start and fades the crossfade toward 0.
            triggerFrameOkAnimation(!mIsShaking);
            triggerFrameGroupShakeAnimation(SHAKE_RIGHT, true);
        }
    }

    /**
     * Called when the bubble level is enabled/disabled.
     */
    protected void setBubbleLevelEnabled(boolean enable) {
        mIsBubbleLevelEnabled = enable;

        if (!mIsBubbleLevelEnabled) {
            mBubbleLevelGroup.setVisibility(GONE);
        }
    }

    /**
     * Called when the device orientation is changed, drawing the bubble level if needed.
     *
     * @param yAxisDegrees The device's y axis orientation angle.
     */
    protected void deviceOrientationChanged(float yAxisDegrees) {
        if (mIsBubbleLevelEnabled) {
            // Handle the vertical translation
            float translateY = ((yAxisDegrees + 90) / 180 * (2 * mBubbleLevelMaxY)) - mBubbleLevelMaxY;

            // fade out the bubble level when it gets to vertical
            float alpha = (-1 * 2 * Math.abs(yAxisDegrees) / 90) + 1;
            // Clamped to 0..1, e.g. 0 degrees gives 1, 45 or more either way gives 0.
            alpha = Math.min(1, alpha);
            alpha = Math.max(0, alpha);

            // Update the level position
            mBubbleLevelOk.setAlpha(alpha);
            // Maps -90..90 degrees onto -max..max pixels, e.g. -90 gives -mBubbleLevelMaxY, 0
            // gives 0; angles outside that range move past the limit.
            mBubbleLevelOk.setTranslationY(translateY);
            mBubbleLevelErr.setTranslationY(translateY);

            // Just become visible if the level is not already
            if (mBubbleLevelGroup.getVisibility() != VISIBLE) {
                // Set to 0 before showing so the level fades in rather than popping.
                mBubbleLevelGroup.setAlpha(0);
                mBubbleLevelGroup.setVisibility(VISIBLE);
                mBubbleLevelGroup.animate().alpha(1);
            }
        }
    }

    protected void reset() {
        // Cleared before the cancels, as cancelling the shake animator fires its end listener,
        // which would otherwise start another swing.
        mIsShaking = false;
        if (mShakeAnimator != null) {
            mShakeAnimator.cancel();
        }
        if (mAngleAnimator != null) {
            mAngleAnimator.cancel();
        }
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }

        mBubbleLevelGroup.setVisibility(GONE);
        mBubbleLevelGroup.setRotation(0);
        mBubbleLevelOk.setAlpha(1);
        mBubbleLevelOk.setTranslationY(0);
        mBubbleLevelErr.setTranslationY(0);

        mFrame.reset();
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(R.layout.component_hold_steady, this);

        // Grab the component's children
        mFrame = container.findViewById(R.id.frame);
        mBubbleLevelGroup = container.findViewById(R.id.bubble_level_group);
        mBubbleLevelOk = container.findViewById(R.id.bubble_level_ok);
        mBubbleLevelErr = container.findViewById(R.id.bubble_level_err);

        mBubbleLevelMaxY = getResources().getDimensionPixelSize(R.dimen.hold_steady_bubble_level_max_y);

        // Needs the child views found above, since it touches all of them.
        reset();
    }

    private void triggerFrameGroupShakeAnimation(final int direction, boolean resetAngle) {
        // If enough time has passed since a shake was detected without a stop, trigger the stop animation
        if (mAngleAnimator == null && SystemClock.elapsedRealtime() - mShakeDetectedTime > SHAKE_STOP_THRESHOLD_IN_MS) {
            triggerFrameGroupShakeStopAnimation();
        }

        if (mIsShaking) {
            // Cancel it if it's already running
            if (mShakeAnimator != null) {
                mShakeAnimator.cancel();
            }

            // The first swing starts from rest; later swings run from the opposite extreme, e.g.
            // right goes 0 to 1, then left goes 1 to -1, scaled to plus or minus 30 degrees.
            mShakeAnimator = ValueAnimator.ofFloat(resetAngle ? 0 : direction * -1, direction);
            mShakeAnimator.setDuration(SHAKE_ANIMATION_DURATION_IN_MS);

            mShakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    float angle = val * mCurrentShakeAngle;

                    // Rotate the parent group so it looks like the bubble level is rotating in sync
                    mFrame.setRotation(angle);
                    mBubbleLevelGroup.setRotation(angle);

                    // Make sure the trace moves to the left as it approaches 30 degrees left and does the same when moving to the right
                    // Only draw while the shake is at its full angle
                    if (mCurrentShakeAngle < 30.0F) {
                        // no-op
                    } else if (direction == SHAKE_LEFT && angle > 0) {
                        // A frame must land within 0.5 degrees of the mark, so a fast frame step
                        // can skip a trace on some swings.
                        if (Math.abs(angle - 15.0F) < 0.5) {
                            mFrame.triggerTraceAnimation(0);
                        } else if (Math.abs(angle - 30.0F) < 0.5) {
                            mFrame.triggerTraceAnimation(1);
                        }
                    } else if (direction == SHAKE_RIGHT && angle < 0) {
                        if (Math.abs(angle + 15.0F) < 0.5) {
                            mFrame.triggerTraceAnimation(2);
                        } else if (Math.abs(angle + 30.0F) < 0.5) {
                            mFrame.triggerTraceAnimation(3);
                        }
                    }
                }
            });
            mShakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // continue the shaking once this is done
                    triggerFrameGroupShakeAnimation(direction * -1, false);
                }
            });
            mShakeAnimator.start();
        }
    }

    private void triggerFrameGroupShakeStopAnimation() {
        mAngleAnimator = ValueAnimator.ofFloat(mCurrentShakeAngle, 0);
        mAngleAnimator.setDuration(STOP_SHAKE_ANIMATION_DURATION_IN_MS);
        mAngleAnimator.setInterpolator(new DecelerateInterpolator());
        mAngleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentShakeAngle = (float) animation.getAnimatedValue();
            }
        });
        mAngleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsShaking = false;
                // mIsShaking is cleared before the cancel because cancelling fires onAnimationEnd,
                // which would otherwise start another swing.
                mShakeAnimator.cancel();
                // Always true here, so this reports the end and fades the crossfade back to 1.
                triggerFrameOkAnimation(!mIsShaking);
            }
        });
        mAngleAnimator.start();
    }

    private void triggerFrameOkAnimation(boolean frameOk) {
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
        // The listener is null while detached; the fade still runs without callbacks.
        if (mHoldSteadyComponentListener != null) {
            if (frameOk) {
                mHoldSteadyComponentListener.onHoldSteadyAnimationEnd();
            } else {
                mHoldSteadyComponentListener.onHoldSteadyAnimationStart();
            }
        }

        // Starts from the current crossfade value so an interrupted fade continues without a jump.
        mAlphaAnimator = ValueAnimator.ofFloat(mFrame.getCrossfadeAlpha(), frameOk ? 1 : 0);
        mAlphaAnimator.setDuration(OK_ANIMATION_DURATION_IN_MS);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFrame.setCrossfadeAlpha((float) animation.getAnimatedValue());
            }
        });

        mAlphaAnimator.start();
    }
}
