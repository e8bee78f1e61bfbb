/*
 * Image view that shows a row of circles, one drawn in the active colour and size, and redraws the
 * row on every timer tick with the highlight moved by one. A java.util.Timer fires on its own
 * thread and posts each redraw to the UI thread, where currentDot is read and advanced. Animated
 * dots step down from the last dot to the first and wrap, and other dots step up and wrap.
 * Cancelling the timer on detach stops the ticks.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import de.rendavia.mobileshop.ticketkauf.mticket.common.ColorUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentSecurityDots;

import java.util.Timer;
import java.util.TimerTask;

public final class SecurityDotsView extends AppCompatImageView {
    /**
     * 1-based index of the dot drawn active on the next tick; with 4 animated dots it runs 4, 3,
     * 2, 1, 4, and without animation 1, 2, 3, 4, 1.
     */
    int currentDot = 1;
    private Timer animationTimer;

    /**
     * context must be an Activity, because every tick is posted through its runOnUiThread. size
     * is the row height in dp.
     */
    public SecurityDotsView(final Context context, final TicketHeaderContentSecurityDots dots, final int size) {
        super(context);
        if (dots.isAnimated()) {
            this.currentDot = dots.getDotCount();
        }
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
            this.animationTimer.purge();
        }
        this.animationTimer = new Timer();
        // Starts at once and repeats every interval seconds rounded to milliseconds, so 0.5 gives
        // 500 ms; Timer rejects a period of 0, so the interval must round to at least 1 ms.
        this.animationTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Redraw the row of dots with the current dot highlighted, then move on to the next one
                        Bitmap securityDotsBitmap;
                        int height = ColorUtil.dpToPx(size, SecurityDotsView.this.getContext());
                        int spacing = ColorUtil.dpToPx(dots.getSpacing(), SecurityDotsView.this.getContext());
                        int inactiveDiameter = ColorUtil.dpToPx(dots.getInactiveDotSize(), SecurityDotsView.this.getContext());
                        int activeDiameter = ColorUtil.dpToPx(dots.getActiveDotSize(), SecurityDotsView.this.getContext());
                        // One spacing per dot plus one spare, so 4 dots at 20 px spacing give a
                        // 100 px wide bitmap with centres at 10, 30, 50 and 70 px; createBitmap
                        // rejects a zero width or height, so spacing and size must convert to at
                        // least 1 px.
                        securityDotsBitmap = Bitmap.createBitmap((dots.getDotCount() + 1) * spacing, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(securityDotsBitmap);
                        Paint paint = new Paint();
                        for (int i = 1; i <= dots.getDotCount(); i++) {
                            if (i == SecurityDotsView.this.currentDot) {
                                paint.setColor(dots.getActiveColor());
                                paint.setAntiAlias(true);
                                canvas.drawCircle(Math.round(spacing * (i - 0.5d)), height / 2, activeDiameter / 2, paint);
                            } else {
                                paint.setColor(dots.getInactiveColor());
                                paint.setAntiAlias(true);
                                canvas.drawCircle(Math.round(spacing * (i - 0.5d)), height / 2, inactiveDiameter / 2, paint);
                            }
                        }
                        SecurityDotsView.this.setImageBitmap(securityDotsBitmap);
                        if (dots.isAnimated()) {
                            if (SecurityDotsView.this.currentDot > 1) {
                                SecurityDotsView securityDotsView = SecurityDotsView.this;
                                securityDotsView.currentDot--;
                                return;
                            }
                            SecurityDotsView.this.currentDot = dots.getDotCount();
                            return;
                        }
                        if (dots.getDotCount() > SecurityDotsView.this.currentDot) {
                            SecurityDotsView.this.currentDot++;
                        } else {
                            SecurityDotsView.this.currentDot = 1;
                        }
                    }
                });
            }
        }, 0L, Math.round(dots.getAnimationInterval() * 1000.0f));
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timer timer = this.animationTimer;
        if (timer != null) {
            // Once cancelled, the timer takes no more tasks, and only the constructor creates one.
            timer.cancel();
            this.animationTimer.purge();
        }
    }
}
