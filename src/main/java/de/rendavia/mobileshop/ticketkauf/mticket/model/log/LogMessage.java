package de.rendavia.mobileshop.ticketkauf.mticket.model.log;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.DeviceInfo;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.HostIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.KeyValueParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogMessage implements HostIdentification {
    // Host and ids are transient and not serialized
    private transient Integer message_id;
    private transient String backend_key;
    private transient String host;

    private String message_code;
    private String message;
    private String date;
    private List<KeyValueParam> params = new ArrayList<>();

    // Error handling
    private transient int errorcount = 0;
    private transient long retrydate;

    // Static parts
    private transient static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Default constructor.
     */
    public LogMessage() {
        Date now = new Date();
        synchronized (mDateFormat) {
            date = mDateFormat.format(now);
        }
        backend_key = BackendRegistry.getActiveBackend().getBackendKey();
    }

    /**
     * @return True if a specific messsageId has been set, false otherwise.
     */
    public final boolean hasMessageId() {
        return message_id != null;
    }

    /**
     * Returns the internal key, which is NOT the same as {@link #message_code}!
     *
     * @return The internal key of this instance among other {@link LogMessage}s.
     */
    public final Integer getMessageId() {
        return message_id;
    }

    @Override
    public String getHost() {
        return host;
    }

    public final void setHost(final String host) {
        this.host = host;
    }

    public final String getBackendKey() {
        return backend_key;
    }

    public final void setBackendKey(final String backendKey) {
        this.backend_key = backendKey;
    }

    public final void setMessageId(Integer key) {
        this.message_id = key;
    }

    public final String getMessageCode() {
        return message_code;
    }

    public final void setMessageCode(final String code) {
        this.message_code = code;
    }

    /**
     * @return The log message.
     */
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String text) {
        this.message = text;
    }

    /**
     * @return The date of this LogMessage.
     */
    public final String getDate() {
        return this.date;
    }

    /**
     * Set the date with a string.
     *
     * @param date Date of form "yyyy-MM-dd HH:mm:ss" as used by {@link #mDateFormat}
     */
    public final void setDate(final String date) {
        try {
            synchronized (mDateFormat) {
                mDateFormat.parse(date);
            }
            this.date = date;
        } catch (ParseException e) {
            LogCat.e(getClass().getSimpleName(), e.getClass() + ": " + e.getMessage());
        }
    }

    /**
     * Add a new parameter to this LogMessage.
     *
     * @param param The new value/params array entry.
     */
    public final void addParam(final KeyValueParam param) {
        this.params.add(param);
    }

    public final boolean addParams(final Collection<KeyValueParam> newParams) {
        return this.params.addAll(newParams);
    }

    public final List<KeyValueParam> getParams() {
        return this.params;
    }

    /**
     * Add some device specific infos to the {@link #params} list.
     */
    public final void addDeviceParams() {
        params.add(new KeyValueParam("device", DeviceInfo.getManufacturer() + " " + DeviceInfo.getDeviceModel()));
        params.add(new KeyValueParam("device_os", DeviceInfo.getAndroidVersion()));
        params.add(new KeyValueParam("device_os_build", DeviceInfo.getBuildDisplay()));
    }

    /**
     * @return Number of retries where the sending to the server failed.
     */
    public final int getErrorCount() {
        return this.errorcount;
    }

    public final void setErrorCount(int count) {
        this.errorcount = count;
    }

    /**
     * @return Timestamp of the date for the next retry (if sending failed). 0 if no retries or new
     * LogMessage.
     */
    public final long getRetryDate() {
        return this.retrydate;
    }

    public final void setRetryDate(long retryDate) {
        this.retrydate = retryDate;
    }
}
