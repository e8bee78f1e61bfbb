/*
 * Pairs a ticket template's content with the purchase id it belongs to. backend_key and
 * template_id have no accessors here and take no part in equality, so two templates are equal when
 * their content and purchase id match.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import de.rendavia.mobileshop.ticketkauf.mticket.model.BaseModel;

public class TicketTemplate extends BaseModel {
    private TicketTemplateContent content;
    private String purchase_id;
    private String backend_key;
    private String template_id;

    public final String getPurchaseId() {
        return purchase_id;
    }

    public final TicketTemplateContent getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((content == null) ? 0 : content.hashCode());
        result = prime * result + ((purchase_id == null) ? 0 : purchase_id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TicketTemplate other = (TicketTemplate) obj;
        if (content == null) {
            if (other.content != null) {
                return false;
            }
        } else if (!content.equals(other.content)) {
            return false;
        }
        if (purchase_id == null) {
            if (other.purchase_id != null) {
                return false;
            }
        } else if (!purchase_id.equals(other.purchase_id)) {
            return false;
        }
        return true;
    }
}
