/*
 * Fills the five header areas of the tickeos_ticket_header layout from the header compilation, one
 * created view per area. Each view is stretched to match its area. The base class calls
 * layoutViews from setTicket once its compiler exists.
 */
package de.rendavia.mobileshop.ticketmanager.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mobileshop.ticketmanager.R;

/**
 * Implementation for the Tickeos Ticket Header. It uses {@link TicketHeaderView#getCompilation()},
 * creates a View for each area via {@link TicketHeaderView#createView} and
 * adds it to the HeaderView via {@link TicketHeaderView#addChildToArea(int, View)}.
 * Each created View fills its area.
 */
public class TicketHeaderViewEos extends TicketHeaderView {

    public TicketHeaderViewEos(Context context) {
        super(context);
    }

    public TicketHeaderViewEos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the base constructor through inflateLayout, before this subclass's own fields
     * are initialized, so it may only return a constant.
     */
    @Override
    final int getLayoutId() {
        return R.layout.tickeos_ticket_header;
    }

    @Override
    final void layoutViews() {
        // Mapping: global to background, valid to left, warn to top, future to bottom, invalid to
        // right. A null view is still passed on, and addChildToArea then empties the area, so an
        // earlier child is removed even when no content exists.
        TicketHeaderCompilation compilation = getCompilation();
        View global = createView(compilation.getGlobal());
        fillParent(global);
        addChildToArea(R.id.tickeos_ticket_header_background, global);

        View left = createView(compilation.getValid());
        fillParent(left);
        addChildToArea(R.id.tickeos_ticket_header_left, left);

        View top = createView(compilation.getWarn());
        fillParent(top);
        addChildToArea(R.id.tickeos_ticket_header_top, top);

        View bottom = createView(compilation.getFuture());
        fillParent(bottom);
        addChildToArea(R.id.tickeos_ticket_header_bottom, bottom);

        View right = createView(compilation.getInvalid());
        fillParent(right);
        addChildToArea(R.id.tickeos_ticket_header_right, right);
    }

    /**
     * Null is skipped because createView returns null for missing, unsupported or failed content.
     */
    private static void fillParent(View view) {
        if (view != null) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
