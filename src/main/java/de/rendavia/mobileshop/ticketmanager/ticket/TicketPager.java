package de.rendavia.mobileshop.ticketmanager.ticket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ColorUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentColor;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentGradient;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;
import de.rendavia.mobileshop.ticketmanager.R;
import de.rendavia.mobileshop.ticketmanager.response.BeaconScanner;
import de.rendavia.mobileshop.ticketmanager.view.pageindicator.TickeosCirclePageIndicator;

import java.io.ByteArrayInputStream;

/**
 * This class wraps a ViewPager which represents the
 * Ticket. The Pager's background is the ticket Template's background Image.
 * A {@link de.rendavia.mobileshop.ticketmanager.view.pageindicator.TickeosCirclePageIndicator}
 * is shown when there is more than one page.
 */
public class TicketPager extends RelativeLayout {
    private static final String logTag = "TicketPager";

    private BeaconScanner beaconScanner;
    private ViewPager viewPager;
    private TickeosCirclePageIndicator pageIndicator;

    private TicketHeaderCompiler headerCompiler;
    private TicketPagerAdapter adapter;
    /**
     * Read only when the adapter is created in setup. It must therefore be set before the first
     * setup call.
     */
    private View.OnClickListener clickListener;

    public TicketPager(Context context) {
        super(context);
        init();
    }

    public TicketPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.tickeos_ticket_pager, this, true);
        viewPager = (ViewPager) findViewById(R.id.tickeos_ticket_view_pager);
        pageIndicator = (TickeosCirclePageIndicator) findViewById(R.id.tickeos_ticket_page_indicator);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BackendRegistry.getActiveBackend();
            beaconScanner = BeaconScanner.getInstance();
        }
    }

    /**
     * Displays a {@link TicketMeta} with the associated {@link TicketTemplate}.
     * Sets the template's background on the {@link ViewPager} and associates it with a
     * {@link TicketPagerAdapter}. If there is more than one page, the ViewPager is associated
     * with a {@link TickeosCirclePageIndicator} filled with the header's color.
     *
     * @param ctx            the calling {@link Activity}
     * @param meta           the {@link TicketMeta} to display
     * @param template       the associated {@link TicketTemplate}
     * @param deepLinkToPage which page should be displayed by default.
     */
    public final void setup(Activity ctx, TicketMeta meta, TicketTemplate template, String deepLinkToPage) {
    	Drawable background = loadBackground(template);
    	
    	viewPager.setBackgroundDrawable(background);
    	if (adapter == null) {
            adapter = new TicketPagerAdapter(ctx, meta, template, deepLinkToPage);
            adapter.setClickListener(clickListener);
            viewPager.setAdapter(adapter);
    		if (beaconScanner != null) {
    			beaconScanner.addListener(ctx, adapter);
    		}
        } else {
            adapter.notifyDataSetChanged();
        }

        // The page indicator is shown only for more than one page. Its fill color is taken from
        // the global header content and stays black for any other content type.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            pageIndicator.setViewPager(viewPager);
            int fillColor = Color.BLACK;
            // Built on the first multi-page setup and reused on later calls.
            if (headerCompiler == null) {
                headerCompiler = new TicketHeaderCompiler(getContext(), meta, template);
            }
            if (headerCompiler.getCompilation().getGlobal() instanceof TicketHeaderContentGradient) {
                // only the first color of the gradient is used
                fillColor = ColorUtil.parseColor(((TicketHeaderContentGradient) headerCompiler.getCompilation().getGlobal()).getColors().get(0));
            } else if (headerCompiler.getCompilation().getGlobal() instanceof TicketHeaderContentColor) {
                fillColor = ColorUtil.parseColor(((TicketHeaderContentColor) headerCompiler.getCompilation().getGlobal()).getColor());
            }
            pageIndicator.setFillColor(fillColor);
        } else {
        	// Hide the indicator since we only have one page (there's no sense in showing that we have only one page)
        	pageIndicator.setVisibility(View.GONE);
		}
    }

    /**
     * Starts from the fallback_pixel resource, which must be a bitmap because of the cast. It is
     * replaced only when the template has a background and decoding throws no exception. Malformed
     * Base64 throws, so it is caught here and the fallback is kept.
     */
    private Drawable loadBackground(TicketTemplate template) {
    	BitmapDrawable result = (BitmapDrawable) this.getResources().getDrawable(R.drawable.fallback_pixel);
    	if (template.getContent().getBackgroundImage() != null) {
    		try {
    			Bitmap bitmap;
    			Drawable fallbackDrawable;
    			ByteArrayInputStream stream = new ByteArrayInputStream(Base64.decode(template.getContent().getBackgroundImage(), Base64.DEFAULT));
    			bitmap = BitmapFactory.decodeStream(stream);
    			fallbackDrawable = new BitmapDrawable(getResources(), bitmap);
    			stream.close();
    			result = (BitmapDrawable) fallbackDrawable;
    		} catch (Exception e) {
    			LogCat.stackTrace(logTag, e.getMessage(), e);
			}
    	}
    	return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (beaconScanner != null) {
        	beaconScanner.removeListener(getContext(), adapter);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sets the {@link View.OnClickListener} for the ticket page clickable Views.
     *
     * @param clickListener the {@link View.OnClickListener} passed to the pager's adapter.
     */
    public final void setPageClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
