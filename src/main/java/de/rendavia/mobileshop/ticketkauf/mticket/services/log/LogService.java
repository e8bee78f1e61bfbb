/*
 * Runs on the IntentService worker thread. It initialises the SDK, then collects unsent messages
 * together with those due for retry. Messages are grouped by host, and each group is sent in one
 * request, so the whole group shares one outcome. Success deletes every message in the group. Any
 * failure, including an exception, raises each message's error count, moves its retry date later
 * and writes it back.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.services.log;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.TicketReferences;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogResponse;
import de.rendavia.mobileshop.ticketmanager.TickeosLibrary;
import de.rendavia.mobileshop.ticketmanager.response.LogMessageDao;
import de.rendavia.mobileshop.ticketmanager.response.LogUploadRequest;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;

import java.util.List;
import java.util.Map;

/**
 * Sends the stored log messages of the active backend to their hosts (POST .../log). A sent
 * message is deleted; a failed one counts an error and is retried 15 minutes per error later,
 * until LogMessageDao drops it after its fourth error.
 */
public class LogService extends IntentService {

    public static final String TAG = "LogService";

    /**
     * Fifteen minutes in milliseconds, 900,000.
     */
    private static final long RETRY_DELAY = 15 * 60 * 1000L;

    public LogService() {
        super(TAG);
    }

    public static void start(Context context) {
        // startService queues the intent, and IntentService handles queued intents one at a time.
        context.startService(new Intent(context, LogService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        TickeosLibrary.initSdk(getApplicationContext());
        LogMessageDao dao = new LogMessageDao(getApplicationContext(), TicketDatabaseHelper.getInstance(this));
        // Runs before the queries below, so messages already past the error limit are not picked
        // up again.
        dao.deleteFailedMessages();
        List<LogMessage> messages = dao.findUnsentMessages();
        messages.addAll(dao.findMessagesForRetry());

        for (Map.Entry<String, List<LogMessage>> entry : TicketReferences.groupByHost(messages).entrySet()) {
            boolean sent = false;
            try {
                LogResponse response = (LogResponse) LogUploadRequest.create(getApplicationContext(), entry.getKey(), entry.getValue()).execute();
                // A message counts as sent only when there is a status object with code 200; a
                // missing status or any other code is a failure.
                sent = response.getStatus() != null && response.getStatus().getStatusCode() == 200;
            } catch (Exception e) {
                // The exception is logged and swallowed, leaving sent false, so this group is
                // rescheduled and the remaining hosts are still processed.
                LogCat.stackTrace(TAG, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
            }
            for (LogMessage message : entry.getValue()) {
                if (sent) {
                    dao.deleteById(String.valueOf(message.getMessageId()));
                } else {
                    message.setErrorCount(message.getErrorCount() + 1);
                    // The delay grows linearly with the error count: after the second error, the
                    // message waits 2 × 15 = 30 minutes from now.
                    message.setRetryDate(System.currentTimeMillis() + message.getErrorCount() * RETRY_DELAY);
                    dao.insertOrReplace(message);
                }
            }
        }
    }
}
