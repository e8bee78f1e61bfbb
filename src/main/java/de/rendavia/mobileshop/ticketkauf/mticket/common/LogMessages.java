package de.rendavia.mobileshop.ticketkauf.mticket.common;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.model.KeyValueParam;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;
import de.rendavia.mobileshop.ticketmanager.response.LogMessageDao;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;

import java.security.cert.X509Certificate;

/**
 * Factory to create {@link LogMessage} instances for some defined cases.
 *
 */
public final class LogMessages {

	/**
	 * Creates a log message that should be sent to server this application talks with,
	 * if the display of a ticket fails without user interaction.
	 *
	 * @param ticketId	ID of the ticket that fails.
	 * @param message	Message to post to the server.
	 * @return The log message to send, before this log create the {@link LogMessage#addDeviceParams()}
	 * 		method is called. 
	 * @see LogMessageDao#insert(LogMessage)
	 * @see LogMessage#addDeviceParams
	 */
	public static LogMessage createTicketDisplayFailure(final String ticketId, final String message) {
		LogMessage logMessage = new LogMessage();
		logMessage.setMessageCode("ticket_display_failure");
		logMessage.setMessage(message);
		logMessage.addParam(new KeyValueParam("ticket_id", ticketId));
		// Device parameters are appended after ticket_id.
		logMessage.addDeviceParams();
		return logMessage;
	}

	/**
	 * Creates a log message that should be sent to the server this application talks with,
	 * if the verification of a ticket signature fails.
	 * 
	 * @param message   The message to post to the server.
	 * @param ticketId  Identifier of the ticket that fails to verify.
	 * @param cert      The certificate that is used to verify the signature, may be <code>null</code>.
	 * @param data	    The data that are sent to the backend.
	 * @param signature The signature as Base64 encoded string.
	 * @return The log message to send, before this log create the {@link LogMessage#addDeviceParams()}
	 * 	method is called.
	 * @see LogMessageDao#insert(LogMessage)
	 * @see LogMessage#addDeviceParams
	 * @see X509Certificate
	 */
	public static LogMessage createSignatureFailure(String message, String ticketId,
			X509Certificate cert, String data, String signature) {

		LogMessage logMessage = new LogMessage();
		logMessage.setMessageCode("ticket_signature_failure");
		// The given message is appended to a fixed prefix.
		logMessage.setMessage("Signaturprüfung ist fehlgeschlagen: " + message);
		logMessage.addParam(new KeyValueParam("ticket_id", ticketId));
		if (cert != null) {
			// The subject name identifies the certificate. Without one, the literal text "null" is
			// sent, so the parameter is always present.
			logMessage.addParam(new KeyValueParam("certificate_identifier", cert.getSubjectX500Principal().getName()));
		} else {
			logMessage.addParam(new KeyValueParam("certificate_identifier", "null"));
		}
		logMessage.addParam(new KeyValueParam("data", data));
		logMessage.addParam(new KeyValueParam("signature", signature));
		logMessage.addDeviceParams();
		return logMessage;
	}


	/**
	 * Holds the instance to the log sender that is used to send the log to the server.
	 */
	private static LogMessageDao sender;

	/**
	 * Sends the log message out to the the used backend server.
	 *
	 * @param context   current application context
	 * @param logMessage Log message to send
	 * @see LogMessageDao#insert(LogMessage)
	 */
	public static void sendLogMessage(final Context context,
			final LogMessage logMessage) {
		if (sender == null) {
			sender = new LogMessageDao(context, TicketDatabaseHelper.getInstance(context));
		}

		sender.insert(logMessage);
	}
}
