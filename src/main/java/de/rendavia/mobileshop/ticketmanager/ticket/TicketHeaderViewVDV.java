/*
 * Lays out the VDV header from the compilation as a background plus left, right and an optional
 * bottom row, each one template header height tall. The bottom row is shown only when the future
 * content yields a view, and then the background spans two rows. The warn content is never placed.
 * Heights are given in dp and converted to pixels in setGroupHeight.
 */
package de.rendavia.mobileshop.ticketmanager.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.rendavia.mobileshop.ticketkauf.mticket.common.ColorUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mobileshop.ticketmanager.R;

public class TicketHeaderViewVDV extends TicketHeaderView {

    private static final String logTag = "TicketHeaderViewVDV";

    public TicketHeaderViewVDV(Context context) {
        super(context);
    }

    public TicketHeaderViewVDV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final int getLayoutId() {
        return R.layout.tickeos_ticket_header_vdv;
    }

    @Override
    final void layoutViews() {
        // Row height in dp from the template header. It is used for each row and doubled for the
        // background when a bottom row exists.
        int height = getHeader().getHeight();
        TicketHeaderCompilation compilation = getCompilation();
        // All four views are built before any area is touched. Each may be null when its content
        // is missing, unsupported or fails to build.
        View background = createView(compilation.getGlobal());
        View left = createView(compilation.getValid());
        View right = createView(compilation.getInvalid());
        View bottom = createView(compilation.getFuture());

        // Skipping addChildToArea for a null view leaves any existing child in that area, unlike
        // the Eos layout, which clears it.
        if (background != null) {
            addChildToArea(R.id.tickeos_ticket_header_background, background);
        }
        if (left != null) {
            // Wrap-content size with left and vertical-centre gravity, so the view keeps its own
            // size and sits centred at the start of its row.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            left.setLayoutParams(leftParams);
            addChildToArea(R.id.tickeos_ticket_header_left, left);
        }
        if (right != null) {
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            right.setLayoutParams(rightParams);
            addChildToArea(R.id.tickeos_ticket_header_right, right);
        }

        ViewGroup bottomArea = getArea(R.id.tickeos_ticket_header_bottom);
        // No future view: the bottom row is hidden, and the background later stays one row high.
        if (bottom == null) {
            bottomArea.setVisibility(View.GONE);
        }
        if (bottom != null) {
            // A bottom view that is a ViewGroup gets the row height itself as well as its area.
            if (bottom instanceof ViewGroup) {
                setGroupHeight((ViewGroup) bottom, height);
            }
            addChildToArea(R.id.tickeos_ticket_header_bottom, bottom);
            bottomArea.setVisibility(View.VISIBLE);
        }

        // Left, right and bottom areas each get one row height, even when the bottom row is
        // hidden.
        this.setAreaHeight(R.id.tickeos_ticket_header_left, height);
        this.setAreaHeight(R.id.tickeos_ticket_header_right, height);
        this.setAreaHeight(R.id.tickeos_ticket_header_bottom, height);

        // Example: with height 40 and a bottom view, the background gets 80 dp and covers both
        // rows. Without a bottom view it gets 40 dp.
        if (bottom == null) {
            this.setAreaHeight(R.id.tickeos_ticket_header_background, height);
        } else {
            this.setAreaHeight(R.id.tickeos_ticket_header_background, 2 * height);
        }
    }

    /**
     * Sets Height of a Group for the passed Id. If the HeaderView's layout contains an
     * additional bottom view, the background gets 2 times the header's height.
     *
     * @param areaId the Id to set the height for, has to be one of:
     *               <li>{@link R.id#tickeos_ticket_header_background}</li>
     *               <li>{@link R.id#tickeos_ticket_header_left}</li>
     *               <li>{@link R.id#tickeos_ticket_header_right}</li>
     *               <li>{@link R.id#tickeos_ticket_header_bottom}</li>
     * @param height the height for the ViewGroup in dp, not pixel.
     */
    private void setAreaHeight(int areaId, int height) {
        ViewGroup group = getArea(areaId);
        setGroupHeight(group, height);
    }

    private void setGroupHeight(ViewGroup group, int heightDp) {
        // Converts dp to pixels via ColorUtil.dpToPx. A null group, meaning an area absent from
        // the layout, is ignored. requestLayout makes the new height take effect.
        int heightPx = ColorUtil.dpToPx(heightDp, getContext());
        if (group != null) {
            group.getLayoutParams().height = heightPx;
            group.requestLayout();
        }
    }
}
