/*
 * Message bar whose view is a horizontal LinearLayout holding a text and a button; make builds it
 * with the text, and setAction wires the button through a ViewClickDispatcher with the bar and the
 * tag 1.
 */
package notice;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sound.ViewClickDispatcher;

/**
 * A message bar with a text and an action button.
 */
public final class MessageBar extends MessageBarBase {
    public final TextView textView;
    public final Button actionView;

    private MessageBar(LinearLayout layout, ViewGroup parent) {
        super(parent, layout);
        textView = new TextView(parent.getContext());
        actionView = new Button(parent.getContext());
        // Zero width with weight 1 makes the text take the room the button leaves.
        layout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(actionView);
    }

    /**
     * Builds without showing; the caller must still call show.
     */
    public static MessageBar make(ViewGroup parent, CharSequence text) {
        MessageBar bar = new MessageBar(new LinearLayout(parent.getContext()), parent);
        bar.textView.setText(text);
        return bar;
    }

    /**
     * Tapping the action runs the listener, then dismisses the bar.
     */
    public MessageBar setAction(CharSequence text, android.view.View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(new ViewClickDispatcher(this, 1, listener));
        return this;
    }
}
