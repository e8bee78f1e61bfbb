/*
 * Supplies ViewPager pages built from the template's HTML strings. instantiateItem makes a WebView
 * for a position, adds it to the container and returns it as the page key, and destroyItem removes
 * it again. Page count and content are read from the template on each call.
 */
package de.rendavia.mobileshop.ticketmanager.ticket;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import de.rendavia.mobileshop.ticketkauf.mticket.common.ColorUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;
import de.rendavia.mobileshop.ticketmanager.response.Beacon;
import de.rendavia.mobileshop.ticketmanager.response.BeaconListener;

import java.util.Collections;
import java.util.List;

/**
 * One WebView page per HTML page of the ticket template. The pages are filled with the dynamic
 * colour of the week, where one is known, and otherwise let the pager's background show.
 */
public class TicketPagerAdapter extends PagerAdapter implements BeaconListener {

    private final Activity activity;
    private final TicketMeta meta;
    private final TicketTemplate template;
    /**
     * Null leaves the pages transparent; otherwise the string is parsed into the page background
     * colour.
     */
    private final String dynamicColor;
    private View.OnClickListener clickListener;

    public TicketPagerAdapter(Activity activity, TicketMeta meta, TicketTemplate template, String dynamicColor) {
        this.activity = activity;
        this.meta = meta;
        this.template = template;
        this.dynamicColor = dynamicColor;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private List<String> getPages() {
        List<String> pages = template.getContent() == null ? null : template.getContent().getPages();
        // A template without content or pages gives an empty list instead of null, so getCount
        // returns 0.
        return pages == null ? Collections.<String>emptyList() : pages;
    }

    @Override
    public int getCount() {
        return getPages().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebView page = new WebView(activity);
        page.setBackgroundColor(dynamicColor == null ? Color.TRANSPARENT : ColorUtil.parseColor(dynamicColor));
        // With a null base URL the HTML loads as about:blank, so relative links in it have no
        // origin to resolve against.
        page.loadDataWithBaseURL(null, getPages().get(position), "text/html", "UTF-8", null);
        // The listener is read when a page is made, so a later setClickListener reaches only pages
        // made after it, or all pages after notifyDataSetChanged.
        page.setOnClickListener(clickListener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the WebView itself as the key.
        return view == object;
    }

    /**
     * Every page is made anew on notifyDataSetChanged, so a re-layout shows the current pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onBeaconListEmpty() {
    }

    @Override
    public void onClosestBeaconChanged(Beacon beacon) {
    }
}
