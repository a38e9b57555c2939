/*
 * Keeps every amplitude ever added and, on each new one, rebuilds the bar rectangles for as many
 * of the latest values as fit across the width. onDraw only paints those precomputed rectangles in
 * one fixed red.
 */
package sound.recorder.widget.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the recorder's amplitudes as bars, newest on the right.
 */
public class RecorderWaveformView extends View {
    /**
     * The largest 16-bit sample value; an amplitude equal to it fills the full view height.
     */
    public static final float MAX_AMPLITUDE = 32767f;
    public static final float SPIKE_WIDTH = 6f;
    public static final float SPIKE_GAP = 3f;
    public final ArrayList<Float> amplitudes = new ArrayList<>();
    public final ArrayList<RectF> spikes = new ArrayList<>();
    private final Paint paint = new Paint();

    public RecorderWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFD32F2F);
    }

    public void addAmplitude(Integer amplitude) {
        // A null amplitude is stored as 0, which gives a bar of zero height.
        amplitudes.add(amplitude == null ? 0f : amplitude.floatValue());
        spikes.clear();
        // Each bar takes 6 + 3 = 9 px, so a 900 px wide view fits 100 bars. Before layout the
        // width is 0, so no bars are built, though the amplitude is still kept.
        int shown = Math.min(amplitudes.size(), (int) (getWidth() / (SPIKE_WIDTH + SPIKE_GAP)));
        for (int i = 0; i < shown; i++) {
            float spike = amplitudes.get(amplitudes.size() - shown + i) / MAX_AMPLITUDE * getHeight();
            // The newest bar starts 9 px from the right edge, leaving the 3 px gap after it, and
            // each older bar sits 9 px further left.
            float left = getWidth() - (shown - i) * (SPIKE_WIDTH + SPIKE_GAP);
            // Centres the bar vertically: with height 300, amplitude 16384 gives a bar about 150
            // px tall starting near y 75.
            float top = (getHeight() - spike) / 2;
            spikes.add(new RectF(left, top, left + SPIKE_WIDTH, top + spike));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RectF spike : spikes) {
            canvas.drawRect(spike, paint);
        }
    }
}
