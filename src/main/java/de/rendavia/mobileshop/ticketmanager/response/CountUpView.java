/*
 * Drives a text view from a start instant taken once at construction. A runnable that reposts
 * itself rewrites the text each second with the elapsed milliseconds. The window attach and detach
 * callbacks stop that loop and resume it, but only once startCounting has set the flag.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.widget.TextView;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentCountUp;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;

/**
 * Shows the time since the ticket's current state began, updated every second once
 * startCounting was called. A "%s" in the content's text is replaced by the time.
 */
public class CountUpView extends TextView {

    private final TicketHeaderContentCountUp content;
    /**
     * Read once here from the ticket meta and the header's warn time; the view never computes it
     * again.
     */
    private final long start;
    private boolean counting = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A start later than the current clock is clamped to zero elapsed milliseconds instead
            // of passing a negative value.
            setText(CountDownView.format(content.getText(), Math.max(0, System.currentTimeMillis() - start)));
            // Reposts itself, so one run keeps the text updating about once a second until the
            // callbacks are removed.
            postDelayed(this, 1000);
        }
    };

    public CountUpView(Context context, TicketHeaderContentCountUp content, TicketTemplate template, TicketMeta meta) {
        super(context);
        this.content = content;
        this.start = meta.getCurrentPeriodBegin(context, template.getContent().getHeader().getWarnTime(), true);
    }

    public final void startCounting() {
        counting = true;
        // Removing any pending tick first stops repeated calls from starting a second chain that
        // would update twice a second.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a loop that startCounting began earlier; a view that was never started
        // stays static after attaching.
        if (counting) {
            startCounting();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain while the view is detached, so a removed view does not keep posting.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
