/*
 * Keeps a ticket's raw strings (meta and template JSON with their signatures, a certificate and
 * Aztec content) and turns the JSON into TicketMeta and TicketTemplate objects on first request.
 * The parsed objects are cached in transient fields, so they are left out when the ticket is
 * serialized. The id is likewise built lazily from host, purchase id and backend key. Parsing uses
 * a Gson built with adapters for Date and TicketHeaderContent.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.BaseModel;
import de.rendavia.mobileshop.ticketmanager.response.DateAdapter;
import de.rendavia.mobileshop.ticketmanager.response.TicketHeaderContentAdapter;

import java.util.Date;

public class Ticket extends BaseModel {

    private String host;
    private String purchase_id;
    private String ticket_id;

    private String backend_key;
    private String meta;
    private String meta_signature;
    private String template;
    private String template_signature;
    private String aztec_content;
    private String certificate;
    private transient TicketMeta meta_object;
    private transient TicketTemplate template_object;

    public final String getTicketId() {
        // With no id set, the id is built and stored as host_purchaseId_backendKey; for example,
        // host "h1", purchase "42" and key "k" give "h1_42_k", and a null part appears as the text
        // "null". Once stored, later setHost, setPurchaseId or setBackendKey calls leave it
        // unchanged, while setTicketId(null) makes the next call rebuild it.
        if (ticket_id == null) {
            ticket_id = host + "_" + purchase_id + "_" + this.backend_key;
        }
        return ticket_id;
    }

    public final void setTicketId(String id) {
        this.ticket_id = id;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getPurchaseId() {
        return this.purchase_id;
    }

    public final void setPurchaseId(String id) {
        this.purchase_id = id;
    }

    public final String getBackendKey() {
        return this.backend_key;
    }

    public final void setBackendKey(String backendKey) {
        this.backend_key = backendKey;
    }

    public final String getMeta() {
        return this.meta;
    }

    public final void setMeta(String meta) {
        this.meta = meta;
    }

    public final TicketMeta getMetaObject() {
        // The meta JSON is parsed only on the first call and the result is reused; a setMeta
        // afterwards does not refresh an object already parsed.
        if (this.meta_object == null) {
            this.meta_object = createGson().fromJson(meta, TicketMeta.class);
        }
        return this.meta_object;
    }

    public final String getMetaSignature() {
        return this.meta_signature;
    }

    public final void setMetaSignature(String signature) {
        this.meta_signature = signature;
    }

    public final boolean hasTemplate() {
        // TextUtils.isGraphic needs at least one printable, non-whitespace character, so an empty
        // or blank template counts as absent.
        return (this.template != null && TextUtils.isGraphic(this.template));
    }

    public final String getTemplate() {
        return this.template;
    }

    public final void setTemplate(String template) {
        this.template = template;
    }

    public final TicketTemplate getTemplateObject() {
        // Same caching as the meta object: a setTemplate after the first parse does not change the
        // returned object.
        if (this.template_object == null) {
            this.template_object = createGson().fromJson(template, TicketTemplate.class);
        }
        return this.template_object;
    }

    public final String getTemplateSignature() {
        return this.template_signature;
    }

    public final void setTemplateSignature(String signature) {
        this.template_signature = signature;
    }

    public final String getCertificate() {
        return this.certificate;
    }

    public final void setCertificate(String cert) {
        this.certificate = cert;
    }

    public final boolean hasAztecContent() {
        // An empty string counts as no content.
        return (this.aztec_content != null && this.aztec_content.length() > 0);
    }

    public final String getAztecContent() {
        return this.aztec_content;
    }

    public final void setAztecContent(String content) {
        this.aztec_content = content;
    }

    /**
     * A new Gson is built on each call; DateAdapter handles Date values and
     * TicketHeaderContentAdapter handles TicketHeaderContent values inside the parsed JSON.
     */
    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
        gsonBuilder.registerTypeAdapter(TicketHeaderContent.class, new TicketHeaderContentAdapter());
        return gsonBuilder.create();
    }
}
