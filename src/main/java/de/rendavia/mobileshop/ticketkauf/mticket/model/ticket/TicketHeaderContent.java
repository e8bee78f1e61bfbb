package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * One piece of the ticket header (text, colour, image, ...). The JSON field "type" names the
 * kind, see TicketHeaderContentAdapter.
 */
public abstract class TicketHeaderContent {
    /**
     * The template this content belongs to; not part of the JSON.
     */
    private transient TicketTemplateContent templateContent;

    public abstract String getType();

    public final void setTemplateContent(TicketTemplateContent templateContent) {
        this.templateContent = templateContent;
    }
}
