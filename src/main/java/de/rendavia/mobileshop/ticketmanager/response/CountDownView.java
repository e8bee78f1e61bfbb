package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.widget.TextView;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentCountDown;

import java.util.Locale;

/**
 * Shows the time left until the given moment (local clock, ms), updated every second and
 * stopping at zero. A "%s" in the content's text is replaced by the time, e.g. "valid for %s".
 */
public class CountDownView extends TextView {

    private final TicketHeaderContentCountDown content;
    private final long target;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, target - System.currentTimeMillis());
            setText(format(content.getText(), left));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context, TicketHeaderContentCountDown content, long target) {
        super(context);
        this.content = content;
        this.target = target;
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /**
     * The duration as H:MM:SS (MM:SS under an hour), put into the text where it has "%s".
     */
    static String format(String text, long millis) {
        long seconds = millis / 1000;
        String time = seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        return text != null && text.contains("%s") ? text.replace("%s", time) : time;
    }
}
