/*
 * Robolectric tests that drive a HoldSteadyComponent inside a real ConnectionLayout with the
 * choreographer paused, so every animation moves only when advance is called. The tests read back
 * what can be observed: the title text the grandparent sets from the component's callbacks, the
 * frame's rotation and crossfade, the bubble level group's rotation, visibility, alpha and
 * translations, and pixels of the frame drawn into a bitmap. setUp must advance before looking
 * views up, because the content only attaches once a frame has run.
 */
package com.google.atap.tango.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.atap.tango.uxsupportlibrary.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which outlinePixel depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoldSteadyComponentTest {
    private Activity mActivity;
    private HoldSteadyComponent mComponent;
    private HoldSteadyFrameView mFrame;
    private View mBubbleLevelGroup;
    private TextView mTitle;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // ConnectionLayout is the component's grandparent here, so it receives the start and end
        // callbacks that the title checks observe.
        mActivity.setContentView(new ConnectionLayout(mActivity));
        // The content attaches once the first frame has run.
        advance(20);
        mComponent = mActivity.findViewById(R.id.component_hold_steady);
        mFrame = mActivity.findViewById(R.id.frame);
        mBubbleLevelGroup = mActivity.findViewById(R.id.bubble_level_group);
        mTitle = mActivity.findViewById(R.id.connection_layout_title);
    }

    @Test
    public void showsTightTitleAndUprightSteadyFrame() {
        assertEquals(mActivity.getString(R.string.connection_layout_message_tight), mTitle.getText().toString());
        assertEquals(0, mFrame.getRotation(), 0);
        assertEquals(mActivity.getColor(R.color.status_tick_green), outlinePixel(0));
        assertEquals(View.GONE, mBubbleLevelGroup.getVisibility());
    }

    @Test
    public void reportsAnimationStartAndEndToGrandparent() {
        mComponent.shakeDetected();
        assertEquals(mActivity.getString(R.string.connection_layout_message_still), mTitle.getText().toString());

        // 2500 ms is long enough for a single shake to play out and report its end.
        advance(2500);
        assertEquals(mActivity.getString(R.string.connection_layout_message_tight), mTitle.getText().toString());
    }

    @Test
    public void attachingUnderAnotherGrandparentThrows() {
        FrameLayout parent = new FrameLayout(mActivity);
        parent.addView(new HoldSteadyComponent(mActivity));
        FrameLayout grandparent = new FrameLayout(mActivity);
        grandparent.addView(parent);

        // The cast fails when the tree is attached, so setContentView itself throws.
        ClassCastException e = assertThrows(ClassCastException.class, () -> mActivity.setContentView(grandparent));
        assertTrue(e.getMessage(), e.getMessage().endsWith(
                " must implement com.google.atap.tango.ux.HoldSteadyComponent$HoldSteadyComponentListener"));
    }

    @Test
    public void detachedComponentReportsToNobodyAndStillAnimates() {
        // Replacing the content detaches the component while the test still holds references to it
        // and its views.
        mActivity.setContentView(new FrameLayout(mActivity));
        advance(20);

        mComponent.shakeDetected();
        advance(300);
        // The title keeps the tight text because no listener is attached, yet after 300 ms the
        // crossfade has still reached 0.
        assertEquals(mActivity.getString(R.string.connection_layout_message_tight), mTitle.getText().toString());
        assertEquals(0, mFrame.getCrossfadeAlpha(), 0);
    }

    @Test
    public void shakeSwingsFrameAndLevelAndLeavesTraces() {
        mComponent.shakeDetected();
        float max = 0, min = 0;
        for (int ms = 0; ms < 560; ms += 10) {
            advance(10);
            // The bubble level group must turn in step with the frame at every frame.
            assertEquals(mFrame.getRotation(), mBubbleLevelGroup.getRotation(), 0);
            max = Math.max(max, mFrame.getRotation());
            min = Math.min(min, mFrame.getRotation());
            if (ms == 270) {
                // The crossfade has run to 0, and the first swing has reached the right.
                assertEquals(0, mFrame.getCrossfadeAlpha(), 0);
                assertEquals(30, max, 0);
                assertEquals(0, min, 0);
                // The swing back left starts at 30 degrees, leaving trace 1 there.
                advance(100);
                assertTrue(mFrame.getRotation() < 25);
                // draw bypasses the view's own rotation, so a trace held at 30 degrees on screen
                // sits at 30 minus the current rotation in the bitmap.
                int trace = outlinePixel(30 - mFrame.getRotation());
                // A visible pixel with more red than green there shows the shaking-colour trace
                // rather than empty space.
                assertTrue(Integer.toHexString(trace), Color.alpha(trace) > 0 && Color.red(trace) > Color.green(trace));
            }
        }
        assertEquals(-30, min, 0);
    }

    @Test
    public void quietShakeDecaysToUprightThenEnds() {
        mComponent.shakeDetected();
        advance(1000);
        // The stop began with the swing at about 550 ms: the angle is decaying.
        assertTrue(maxAngleOver(250) < 20);
        assertEquals(mActivity.getString(R.string.connection_layout_message_still), mTitle.getText().toString());

        advance(1000);
        assertEquals(mActivity.getString(R.string.connection_layout_message_tight), mTitle.getText().toString());
        // Within 0.1 degree of upright from 2000 to 2250 ms, with the crossfade back at fully
        // steady.
        assertEquals(0, maxAngleOver(250), 0.1);
        assertEquals(1, mFrame.getCrossfadeAlpha(), 0);
    }

    @Test
    public void shakeDuringDecayStartsAgainAtFullAngle() {
        mComponent.shakeDetected();
        advance(1000);

        mComponent.shakeDetected();
        assertEquals(mActivity.getString(R.string.connection_layout_message_still), mTitle.getText().toString());
        // The swing right, then a full swing left: no stop begins within 300 ms of the shake.
        advance(300);
        // A peak of exactly 30 shows the swing restarted at full size instead of continuing the
        // decay.
        assertEquals(30, maxAngleOver(300), 0);
    }

    @Test
    public void bubbleLevelFollowsOrientationOnlyWhileEnabled() {
        int maxY = mActivity.getResources().getDimensionPixelSize(R.dimen.hold_steady_bubble_level_max_y);
        View ok = mActivity.findViewById(R.id.bubble_level_ok);
        View err = mActivity.findViewById(R.id.bubble_level_err);

        // While the bubble level is disabled, orientation changes leave the group gone.
        mComponent.deviceOrientationChanged(30);
        assertEquals(View.GONE, mBubbleLevelGroup.getVisibility());

        mComponent.setBubbleLevelEnabled(true);
        mComponent.deviceOrientationChanged(30);
        assertEquals(View.VISIBLE, mBubbleLevelGroup.getVisibility());
        // The group fades in from alpha 0 and reaches 1 within 500 ms.
        assertEquals(0, mBubbleLevelGroup.getAlpha(), 0);
        advance(500);
        assertEquals(1, mBubbleLevelGroup.getAlpha(), 0);
        // 30 degrees maps to 120 of 180 across the range from minus maxY to maxY; with maxY 90
        // that is 120 / 180 * 180 - 90 = 30 pixels.
        assertEquals(120F / 180 * 2 * maxY - maxY, ok.getTranslationY(), 0.001);
        assertEquals(ok.getTranslationY(), err.getTranslationY(), 0);
        // At 30 degrees the ok bubble is at one third alpha while the err bubble moves with it.
        assertEquals(1F / 3, ok.getAlpha(), 0.001);

        // Past 45 degrees the ok bubble is gone, showing only the err bubble.
        mComponent.deviceOrientationChanged(-60);
        assertEquals(0, ok.getAlpha(), 0);
        // -60 degrees maps to 30 of 180; with maxY 90 that gives 30 - 90 = -60 pixels.
        assertEquals(30F / 180 * 2 * maxY - maxY, err.getTranslationY(), 0.001);

        mComponent.setBubbleLevelEnabled(false);
        mComponent.deviceOrientationChanged(10);
        assertEquals(View.GONE, mBubbleLevelGroup.getVisibility());
        // Once disabled, orientation no longer moves the bubbles, so the err bubble keeps its -60
        // degree position.
        assertEquals(30F / 180 * 2 * maxY - maxY, err.getTranslationY(), 0.001);
    }

    @Test
    public void hidingMidShakeResetsAndStaysUpright() {
        mComponent.setBubbleLevelEnabled(true);
        mComponent.deviceOrientationChanged(30);
        mComponent.shakeDetected();
        advance(100);

        // Going invisible must clear the group, the bubble translation and alpha, the crossfade
        // and the rotation at once, before any further frame runs.
        mComponent.setVisibility(View.INVISIBLE);
        assertEquals(View.GONE, mBubbleLevelGroup.getVisibility());
        assertEquals(0, mActivity.findViewById(R.id.bubble_level_ok).getTranslationY(), 0);
        assertEquals(1, mActivity.findViewById(R.id.bubble_level_ok).getAlpha(), 0);
        assertEquals(1, mFrame.getCrossfadeAlpha(), 0);
        assertEquals(0, maxAngleOver(500), 0);

        mComponent.setVisibility(View.VISIBLE);
        // Becoming visible again does not resume the interrupted shake.
        assertEquals(0, maxAngleOver(300), 0);
        assertEquals(mActivity.getColor(R.color.status_tick_green), outlinePixel(0));
    }

    // The frame view's drawing
    @Test
    public void crossfadeAtZeroDrawsShakingColour() {
        mFrame.setCrossfadeAlpha(0);
        assertEquals(mActivity.getColor(R.color.status_tick_red), outlinePixel(0));
    }

    @Test
    public void traceFadesOutAndResetClearsIt() {
        mFrame.triggerTraceAnimation(3);
        // Trace 3 is held at -30 degrees and starts at full alpha, so the pixel matches the
        // shaking colour exactly.
        assertEquals(mActivity.getColor(R.color.status_tick_red), outlinePixel(-30));
        advance(300);
        // After 300 ms, past the 250 ms fade, the pixel is fully transparent.
        assertEquals(0, outlinePixel(-30));

        mFrame.triggerTraceAnimation(3);
        mFrame.reset();
        // reset clears the running trace at once, without any frame being run.
        assertEquals(0, outlinePixel(-30));
    }

    /** The frame view's pixel at the top middle of an outline turned by {@code degrees}. */
    private int outlinePixel(double degrees) {
        // At 0 degrees the point is the middle of the top edge, (width / 2, height / 2 -
        // halfHeight); at 30 it moves right by halfHeight * 0.5 and down by halfHeight * (1 - cos
        // 30).
        float halfHeight = mActivity.getResources().getDimension(R.dimen.hold_steady_frame_height) / 2;
        Bitmap bitmap = Bitmap.createBitmap(mFrame.getWidth(), mFrame.getHeight(), Bitmap.Config.ARGB_8888);
        mFrame.draw(new Canvas(bitmap));
        return bitmap.getPixel(
                (int) (mFrame.getWidth() / 2F + halfHeight * Math.sin(Math.toRadians(degrees))),
                (int) (mFrame.getHeight() / 2F - halfHeight * Math.cos(Math.toRadians(degrees))));
    }

    /** The largest angle, either way, that the frame and the bubble level group reach. */
    private float maxAngleOver(long millis) {
        float max = 0;
        for (long i = 0; i < millis; i += 10) {
            advance(10);
            // Takes the larger absolute rotation of the two views, so a tilt either way on either
            // view counts.
            max = Math.max(max, Math.max(Math.abs(mFrame.getRotation()), Math.abs(mBubbleLevelGroup.getRotation())));
        }
        return max;
    }

    /** Moves the clock a frame at a time, so that animators started on the way run too. */
    private static void advance(long millis) {
        // Steps are 10 ms, so a span that is not a multiple of 10 rounds up: 25 gives three steps,
        // 30 ms.
        for (long i = 0; i < millis; i += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }
}
