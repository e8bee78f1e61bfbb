/*
 * While the view is attached, a one-second runnable invalidates it, and onDraw reads the current
 * time to draw the face and hands. drawHand turns a fraction of a full turn into a line from the
 * centre.
 */
package de.rendavia.mobileshop.ticketmanager.view.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;

/**
 * A running analog clock face in one colour, with hour, minute and second hands, redrawn every
 * second.
 */
public class AnalogClockView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public AnalogClockView(Context context, int color) {
        super(context);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops a re-attach from starting a second redraw chain.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Ninety percent of half the smaller side keeps the rim stroke inside the view; a view of
        // zero size draws nothing.
        float radius = Math.min(cx, cy) * 0.9f;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 15f);
        canvas.drawCircle(cx, cy, radius, paint);

        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        // Calendar.HOUR runs from 0 to 11, and the added fractions move the hands smoothly: at
        // 3:30:00 minutes is 30 and hours is 3.5, a turn of 3.5/12.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours / 12f, radius * 0.5f, radius / 10f);
        drawHand(canvas, cx, cy, minutes / 60f, radius * 0.75f, radius / 15f);
        drawHand(canvas, cx, cy, seconds / 60f, radius * 0.85f, radius / 30f);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, float width) {
        double angle = turn * 2 * Math.PI;
        paint.setStrokeWidth(width);
        // Sine for x and minus cosine for y make turn 0 point up to 12 and turn 0.25 point right
        // to 3, because screen y grows downward; the shared paint's width is set for each hand.
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(angle) * length), cy - (float) (Math.cos(angle) * length), paint);
    }
}
