package de.rendavia.mobileshop.ticketmanager.ticket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ColorUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogMessages;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeader;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParamsCircular;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParamsLinear;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContent;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentAnalogClock;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentColor;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentCountDown;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentCountUp;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentGradient;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentImage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentImageAnimated;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentImageGyroscope;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentSecurityDots;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentText;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;
import de.rendavia.mobileshop.ticketmanager.R;
import de.rendavia.mobileshop.ticketmanager.response.ThemeUtils;
import de.rendavia.mobileshop.ticketmanager.response.GyroscopeImageView;
import de.rendavia.mobileshop.ticketmanager.response.AnimatedImageView;
import de.rendavia.mobileshop.ticketmanager.response.CircularAnimatedImageView;
import de.rendavia.mobileshop.ticketmanager.response.CountDownView;
import de.rendavia.mobileshop.ticketmanager.response.CountUpView;
import de.rendavia.mobileshop.ticketmanager.response.LinearAnimatedImageView;
import de.rendavia.mobileshop.ticketmanager.response.SecurityDotsView;
import de.rendavia.mobileshop.ticketmanager.view.Refreshable;
import de.rendavia.mobileshop.ticketmanager.view.clock.AnalogClockView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract view for the ticket header. Each layout contains the areas background, top, bottom,
 * left and right.<br>
 * Implementations like {@link TicketHeaderViewEos} or {@link TicketHeaderViewVDV} decide where
 * to place the views created from the {@link TicketHeaderCompilation}. They have to implement
 * the two methods {@link #layoutViews()} and {@link #getLayoutId()}.
 */
public abstract class TicketHeaderView extends RelativeLayout implements Refreshable {
    /**
     * Tag for every LogCat entry written by this class.
     */
    private static final String logTag = "TicketHeaderView";

    /**
     * Area ids looked up in the inflated layout, in this order. An id that a layout lacks is
     * skipped, and getArea returns null for it.
     */
    private static List<Integer> areaIds;

    private TicketTemplate template;
    private TicketMeta meta;
    private TicketHeaderCompiler headerCompiler;

    private Set<Refreshable> gyroscopeViews = new HashSet<>();
    private ViewGroup inflatedView;

    /**
     * Filled once in inflateLayout. Holds only the areas the concrete layout really contains.
     */
    private HashMap<Integer, ViewGroup> areaViews = new HashMap<Integer, ViewGroup>(5);

    static {
        areaIds = new ArrayList<Integer>(5);
        areaIds.add(R.id.tickeos_ticket_header_background);
        areaIds.add(R.id.tickeos_ticket_header_left);
        areaIds.add(R.id.tickeos_ticket_header_right);
        areaIds.add(R.id.tickeos_ticket_header_top);
        areaIds.add(R.id.tickeos_ticket_header_bottom);
    }

    public TicketHeaderView(Context context) {
        super(context);
        inflateLayout();
    }

    public TicketHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Runs from the constructor, before any subclass fields are set. getLayoutId must therefore
     * return a constant and must not depend on subclass state.
     */
    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view. The returned
        // group is this view itself.
        inflatedView = (ViewGroup) layoutInflater.inflate(getLayoutId(), this, true);
        for (Integer id : areaIds) {
            ViewGroup areaView = (ViewGroup) inflatedView.findViewById(id);
            if (areaView != null) {
                areaViews.put(id, areaView);
            }
        }
    }

    /**
     * Sets the Ticket for this View. Creates compilation of HeaderViews.
     *
     * @param meta     the {@link TicketMeta} for this HeaderView.
     * @param template the according {@link TicketTemplate} for this TicketMeta
     *                 with the referenced Layout.
     */
    public final void setTicket(TicketMeta meta, TicketTemplate template) {
        this.meta = meta;
        this.template = template;
        headerCompiler = new TicketHeaderCompiler(getContext(), this.meta, this.template);

        layoutViews();
    }

    /**
     * Returns the TicketTemplate as a compilation of all defined Header Views.
     *
     * @return the according {@link TicketHeaderCompilation} to this HeaderView.
     */
    protected final TicketHeaderCompilation getCompilation() {
        return headerCompiler.getCompilation();
    }

    /**
     * Returns the {@link TicketHeader} used for this HeaderView. It contains information
     * like the height and the warn time.
     *
     * @return the used {@link TicketHeader}
     */
    protected final TicketHeader getHeader() {
        return template.getContent().getHeader();
    }

    /**
     * Adds the passed child to the passed Area of the HeaderView.
     *
     * @param areaId the Area's Id a child should be added to.
     * @param child  the child View to be added to the Area.
     */
    protected final void addChildToArea(int areaId, View child) {
        ViewGroup group = getArea(areaId);
        if (group != null) {
            group.removeAllViews();
            if (child != null) {
                group.addView(child);
            } else {
                // getResourceName gives a readable id for the log. It is only reached for ids
                // found in areaViews.
                String idName = getResources().getResourceName(areaId);
                LogCat.i(logTag, "addChildToHeaderArea: child of area " + idName + " is null");
            }
        } else {
            LogCat.e(logTag, "addChildToHeaderArea: area with id " + areaId + " not found!");
        }
    }

    /**
     * Returns a Group of the HeaderView's area with the area's Id.
     *
     * @param areaId one of:
     *               <li>{@link R.id#tickeos_ticket_header_background}</li>
     *               <li>{@link R.id#tickeos_ticket_header_left}</li>
     *               <li>{@link R.id#tickeos_ticket_header_top}</li>
     *               <li>{@link R.id#tickeos_ticket_header_bottom}</li>
     *               <li>{@link R.id#tickeos_ticket_header_right}</li>
     * @return the according {@link ViewGroup} to this Area or null if there is no such Area for the HeaderView's Layout.
     */
    protected final ViewGroup getArea(int areaId) {
        return areaViews.get(areaId);
    }

    /**
     * Creates a TicketHeaderView for a passed {@link TicketHeaderContent}
     *
     * @param content the TicketHeaderContent which represents a View, may be null.
     * @return the View defined by the content object or null if passed content was null, not supported
     * or the creation failed
     */
    public final View createView(TicketHeaderContent content) {
        View view = null;
        // Any exception during creation is logged locally and also sent as a ticket display
        // failure for this ticket id. The method then returns null, so a faulty content part
        // leaves its area empty and the rest of the header still shows.
        try {

            if (content instanceof TicketHeaderContentCountDown) {
                TicketHeaderContentCountDown countDown = (TicketHeaderContentCountDown) content;
                // The countdown receives the start of the next period, computed from the header's
                // warn time.
                long warngrenze = meta.getNextPeriodBegin(getContext(), template.getContent().getHeader().getWarnTime(), true);
                CountDownView countDownView = new CountDownView(getContext(), countDown, warngrenze);
                styleText(countDownView, countDown);
                view = countDownView;

            } else if (content instanceof TicketHeaderContentCountUp) {
                TicketHeaderContentCountUp countUp = (TicketHeaderContentCountUp) content;
                CountUpView countUpView = new CountUpView(getContext(), countUp, template, meta);
                styleText(countUpView, countUp);
                // The count-up is started here, so the view is already running when it is added to
                // an area.
                countUpView.startCounting();
                view = countUpView;

            } else if (content instanceof TicketHeaderContentText) {
                TicketHeaderContentText text = (TicketHeaderContentText) content;
                TextView textView = new TextView(getContext());
                textView.setText(text.getText());
                styleText(textView, text);
                view = textView;

            } else if (content instanceof TicketHeaderContentColor) {
                TicketHeaderContentColor color = (TicketHeaderContentColor) content;
                view = new View(getContext());
                view.setBackgroundColor(ColorUtil.parseColor(color.getColor()));

            } else if (content instanceof TicketHeaderContentGradient) {
                TicketHeaderContentGradient gradient = (TicketHeaderContentGradient) content;
                view = createGradientView(gradient);

            } else if (content instanceof TicketHeaderContentAnalogClock) {
                TicketHeaderContentAnalogClock analogClock = (TicketHeaderContentAnalogClock) content;
                view = new AnalogClockView(getContext(), ColorUtil.parseColor(analogClock.getColor()));

            } else if (content instanceof TicketHeaderContentImage) {
                TicketHeaderContentImage image;
                // Animated images return at once. Linear params produce a linear view; every other
                // params type is cast to the circular type, and a mismatch lands in the catch
                // below.
                if (content instanceof TicketHeaderContentImageAnimated) {
                    TicketHeaderContentImageAnimated animImage = (TicketHeaderContentImageAnimated) content;
                    Drawable imageDrawable = getDrawable(animImage.getImage());
                    AnimatedImageView animatedImageView;
                    if (animImage.getAnimationParams() instanceof TicketHeaderAnimationParamsLinear) {
                        animatedImageView = new LinearAnimatedImageView(getContext());
                        LinearAnimatedImageView linearView = (LinearAnimatedImageView) animatedImageView;
                        linearView.setAnimationParams((TicketHeaderAnimationParamsLinear) animImage.getAnimationParams());
                        linearView.setDrawable(imageDrawable);
                    } else {
                        animatedImageView = new CircularAnimatedImageView(getContext());
                        CircularAnimatedImageView circularView = (CircularAnimatedImageView) animatedImageView;
                        circularView.setAnimationParams((TicketHeaderAnimationParamsCircular) animImage.getAnimationParams());
                        circularView.setDrawable(imageDrawable);
                    }
                    return animatedImageView;

                } else if (content instanceof TicketHeaderContentImageGyroscope) {
                    TicketHeaderContentImageGyroscope gyroscopeImage = (TicketHeaderContentImageGyroscope) content;
                    view = new GyroscopeImageView(getContext(), getDrawable(gyroscopeImage.getImage()));
                    // Registered so refresh() reaches this view. The set holds every gyroscope
                    // view this header has created.
                    gyroscopeViews.add((Refreshable) view);
                } else {
                    image = (TicketHeaderContentImage) content;
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageDrawable(getDrawable(image.getImage()));
                    // CENTER_CROP fills the whole area and crops whatever overflows.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view = imageView;
                }
            } else if (content instanceof TicketHeaderContentSecurityDots) {
                TicketHeaderContentSecurityDots dots = (TicketHeaderContentSecurityDots) content;
                // Security dots are sized from the header height of the template.
                view = new SecurityDotsView(getContext(), dots, template.getContent().getHeader().getHeight());
            }

        } catch (Exception e) {
            String message = "Creation of view \"" + content.getType() + "\" for Ticket " + meta.getTicketId() + " failed. ";
            message += e.getClass().getSimpleName() + ": " + e.getMessage();

            LogCat.e(logTag, "createView: " + message);
            LogMessage logMessage = LogMessages.createTicketDisplayFailure(meta.getTicketId(), message);
            LogMessages.sendLogMessage(getContext(), logMessage);
        }

        return view;
    }

    /**
     * Styles a {@link TextView} with a defined
     * {@link de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentText}.
     *
     * @param view the TextView to style.
     * @param text the TicketHeaderContentText containing style parameters for TextView.
     */
    private static void styleText(TextView view, TicketHeaderContentText text) {
        // Also used for countdown and count-up content, which are styled like plain text.
        view.setTextColor(ColorUtil.parseColor(text.getColor()));
        view.setTextSize(text.getSize());
        if (text.isBold()) {
            // Later setTypeface calls override earlier ones, so bold plus italic ends as
            // BOLD_ITALIC through the third check.
            view.setTypeface(null, Typeface.BOLD);
        }
        if (text.isItalic()) {
            view.setTypeface(null, Typeface.ITALIC);
        }
        if (text.isBold() && text.isItalic()) {
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        }
        // Compared case-insensitively. Any value other than center or right, including an empty
        // one, aligns left.
        if (text.getAlignment().equalsIgnoreCase("center")) {
            view.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (text.getAlignment().equalsIgnoreCase("right")) {
            view.setGravity(Gravity.RIGHT);
        } else {
            view.setGravity(Gravity.LEFT);
        }
        // Text is always one line and cut with an ellipsis at the end, so long values never grow
        // the header's height.
        view.setSingleLine(true);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Creates a View with a defined Gradient. The Gradient may run horizontal or vertical.
     *
     * @param gradient the {@link TicketHeaderContentGradient}
     * @return a {@link View} with the given gradient.
     */
    private View createGradientView(TicketHeaderContentGradient gradient) {
        View view = new View(getContext());
        GradientDrawable.Orientation orientation;
        // Only "horizontal", in any case, gives left to right. Every other direction value gives
        // top to bottom.
        if (gradient.getDirection().equalsIgnoreCase("horizontal")) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }
        int numberColors = gradient.getColors().size();
        if (numberColors > 0 && numberColors <= 3) {
            int[] colors = new int[numberColors];
            // Colors keep the list order. For example, ["#ff0000", "#0000ff"] running horizontally
            // fades from red on the left to blue on the right.
            for (int i = 0; i < gradient.getColors().size(); i++) {
                colors[i] = ColorUtil.parseColor(gradient.getColors().get(i));
            }
            if (colors.length == 1) {
                colors = new int[]{colors[0], colors[0]};
            }
            GradientDrawable drawable = new GradientDrawable(orientation, colors);
            view.setBackgroundDrawable(drawable);
        } else {
            LogCat.e(logTag, "Error in createGradientView: " + numberColors + " colors found.");
        }
        return view;
    }

    /**
     * Returns a drawable which is associated with the passed imageName.
     *
     * @param imageName the name the desired drawable is associated with, may be null.
     * @return the drawable used for the image with the passed name, or a fallback pixel
     * drawable.
     */
    private Drawable getDrawable(String imageName) {
        if (template.getContent().getImages().containsKey(imageName)) {
            String imageData = template.getContent().getImages().get(imageName);
            return ThemeUtils.decodeDrawable(getContext(), imageData);
        } else {
            Drawable fallbackDrawable;
            String errorMessage = "The image \"" + imageName + "\" could not be found. Probably the TicketTemplate is configured wrong. Using \"fallback_pixel\" image.";

            LogCat.e(logTag, "getDrawable(String): " + errorMessage);
            LogMessage errorLog = LogMessages.createTicketDisplayFailure(meta.getTicketId(), errorMessage);
            LogMessages.sendLogMessage(getContext(), errorLog);

            Resources resources = getResources();
            fallbackDrawable = resources.getDrawable(R.drawable.fallback_pixel);
            return fallbackDrawable;
        }
    }

    /**
     * This method should lay out the HeaderView's nested Views within the HeaderView's Areas.
     * See example in {@link TicketHeaderViewEos}.
     */
    abstract void layoutViews();

    /**
     * Should return the Layout Id to be inflated for this HeaderView.
     *
     * @return the Layout Id
     */
    abstract int getLayoutId();

    /**
     * Only the gyroscope views are refreshed here. Other header views are not touched by this
     * call.
     */
    @Override
    public final void refresh() {
        if (gyroscopeViews != null) {
            for (Refreshable refreshable : gyroscopeViews) {
                if (refreshable != null) {
                    refreshable.refresh();
                }
            }
        }
    }
}
