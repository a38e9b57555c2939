/*
 * start and reset must alternate: reset cancels the Timer that start created. show formats the
 * shared count on the timer thread but sets the text on the view's thread.
 */
package sound.recorder.widget.tools;

import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The recorder's clock: counts hundredths of a second on the Timer in {@code ticker} and shows them
 * as mm:ss.cc in the timer view. A cancelled Timer is replaced by start(), so the count goes on
 * from where it stopped.
 */
public final class RecorderTimer {
    public final TextView timerView;
    public Timer ticker;
    public volatile long elapsedMillis;

    public RecorderTimer(TextView timerView) {
        this.timerView = timerView;
    }

    public void start() {
        // The true flag makes the Timer's thread a daemon, so it does not keep the process alive.
        ticker = new Timer(true);
        ticker.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                elapsedMillis += 10;
                show();
            }
        }, 10, 10);
    }

    // Stops the clock and sets it back to zero.
    public void reset() {
        // ticker is only assigned in start(), so calling reset() before start() throws
        // NullPointerException.
        ticker.cancel();
        elapsedMillis = 0;
        show();
    }

    private void show() {
        long millis = elapsedMillis;
        // Example: 75430 ms gives 1 minute, 15 seconds and 43 hundredths, shown as 01:15.43.
        String text = String.format(Locale.US, "%02d:%02d.%02d", millis / 60000, millis / 1000 % 60, millis / 10 % 100);
        // The tick runs on the Timer thread, so the text change is posted to the view's UI thread.
        timerView.post(() -> timerView.setText(text));
    }
}
