/*
 * Listens to the pager it is given and draws one circle per adapter page. It redraws when the
 * selected page changes or the colour is set. Until setViewPager is called, nothing is drawn.
 */
package de.rendavia.mobileshop.ticketmanager.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one per page of the pager: the current page's circle is filled with the fill
 * colour, the others are outlined in it.
 */
public class TickeosCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int fillColor = Color.BLACK;
    private int currentPage = 0;

    public TickeosCirclePageIndicator(Context context) {
        super(context);
    }

    public TickeosCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager, so that pager no longer moves this indicator's
        // highlight.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        setVisibility(VISIBLE);
        invalidate();
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One page or none draws nothing.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count < 2) {
            return;
        }
        float radius = getHeight() / 4f;
        float step = radius * 3;
        // Centres the row: for width 300, height 40 and three pages, the radius is 10 and the step
        // 30, so the centres fall at 120, 150 and 180, with a gap of one radius between circles.
        float x = (getWidth() - step * (count - 1)) / 2f;
        paint.setColor(fillColor);
        // The outline width is a third of the radius; the filled circle of the current page
        // ignores it.
        paint.setStrokeWidth(radius / 3f);
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection moves the highlight; scrolling between pages does not.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
