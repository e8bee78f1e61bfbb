/*
 * Builds authenticated JSON POST requests whose body and key headers are signed with HMAC-SHA512
 * under the active backend's secret, and checks that responses carry a matching server signature.
 * The constructor fixes the normalized body, and prepareRequest adds credentials according to the
 * stored auth type. prepareBody stamps the date and signs the headers present at that moment. On
 * the response side the signature is verified, and any status other than 200 becomes an
 * ApiException2, optionally carrying dialog data parsed from the body.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.request;

import android.content.Context;

import de.rendavia.android.libesp.MobileShopAuthType;
import com.google.gson.JsonParseException;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.HashUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.AppPreferences;
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.error.ErrorDialogInfo;
import de.rendavia.mobileshop.ticketmanager.response.AuthenticationException;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;
import de.rendavia.mobileshop.ticketmanager.response.JsonUtils;
import de.rendavia.mobileshop.ticketmanager.response.ResponseDataException;
import de.rendavia.mobileshop.ticketmanager.response.ResponseStatusException;

import java.util.TimeZone;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base class for requests that send JSON in the POST body and automatically
 * sign the request.
 */
public abstract class SignedJsonRequest<T> extends PostRequest<T> {
	protected static final String		TAG2		= "e";

	/**
	 * Shared by all instances. SimpleDateFormat is not thread-safe, so format calls lock on it,
	 * and Locale.US keeps day and month names in English whatever the device language.
	 */
	protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm:ss 'GMT'",
	        Locale.US );
	static {
		// Forces GMT so the literal 'GMT' suffix matches the formatted clock time.
		DATE_FORMAT.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
	}
	private String								username				= null;
	private String								password				= null;
	private boolean								retryOnUnauthorized		= true;

	public SignedJsonRequest( Context context, URL url, String json ) {
		super( context, url );

		// A missing or empty payload is sent as an empty JSON object, so neither the body nor its
		// signature input is ever empty.
		String jsonToSend = json == null || json.length() == 0 ? "{}" : json;
		jsonToSend = JsonUtils.normalizeJson( jsonToSend );

		setRequestBody( jsonToSend, "application/json; charset=utf-8" );

		connection.setRequestProperty( "Content-Type", "application/json; charset=utf-8" );
		connection.setRequestProperty( "Content-Length", String.valueOf( jsonToSend.getBytes().length ) );

		// prepareBody computes the signature over this string, so it must stay identical to the
		// body set above.
		requestBody = jsonToSend;
	}

	@Override
	protected void prepareRequest() throws AuthenticationException {
		MobileShopAuthType authType = AppPreferences.getAuthType(getContext());

		// Chooses how the request proves identity. Each branch sets an anonymous flag, Basic
		// credentials or a Bearer token, and prepareBody later folds these headers into the
		// signature.
		switch(authType){
			case ANONYMOUS:
				connection.addRequestProperty("X-TICKeos-Anonymous", "1");
				break;
			case USER_PASSWORD:
				// Credentials set on this request take precedence over those stored in
				// preferences.
				if (username != null && password != null) {
					setBasicAuthorization(username + ":" + password);
					break;
				}
				// fall back to the credentials stored in the preferences
				String storedUsername;
				String storedPassword;
				try {
					storedUsername = AppPreferences.getUsername(getContext());
					storedPassword = AppPreferences.getPassword(getContext());
				} catch (ResponseStatusException e) {
					throw new AuthenticationException("Authentication required for Service: "
							+ url.getPath());
				} catch (ResponseDataException e) {
					throw new AuthenticationException("Authentication required for Service: "
							+ url.getPath());
				}
				setBasicAuthorization(storedUsername + ":" + storedPassword);
				break;
			case TCONNECT:
				connection.addRequestProperty("Authorization", "Bearer "+AppPreferences.getAccessToken(getContext()));
				break;
			default:
				// Any other auth type works only with credentials set on this request; without
				// them the request is refused before sending.
				if (username != null && password != null) {
					setBasicAuthorization(username + ":" + password);
				} else {
					throw new AuthenticationException("Authentication required for Service: "
							+ url.getPath());
				}
		}
	}

	@Override
	protected final void prepareBody() {
		Date now = new Date();
		String dateStr;
		synchronized( DATE_FORMAT ) {
			dateStr = DATE_FORMAT.format( now );
		}
		// Must be set before signing, because the signature below reads this header back from the
		// connection.
		connection.setRequestProperty( "X-Eos-Date", dateStr );

		// First stage: an HMAC of the raw body alone, whose result is then combined with the
		// header values below.
		String bodySignature = HashUtil.hmacSha512(requestBody, BackendRegistry.getActiveBackend().getSecret());

		// Second stage: an HMAC of bodySignature, host, port, path and seven header values joined
		// by "|", with absent headers as empty strings. For an https URL without an explicit port,
		// getPort() is -1, so 443 is used. Headers added after this call are not covered.
		connection.setRequestProperty(
				"X-Api-Signature",
				HashUtil.hmacSha512(
						bodySignature+"|"+
								connection.getURL().getHost()+"|"+
								(connection.getURL().getPort()==-1?connection.getURL().getDefaultPort():connection.getURL().getPort())+"|"+
								connection.getURL().getPath()+"|"+
								nullToEmpty(connection.getRequestProperty("X-Eos-Date"))+"|"+
								nullToEmpty(connection.getRequestProperty("Content-Type"))+"|"+
								nullToEmpty(connection.getRequestProperty("Authorization"))+"|"+
								nullToEmpty(connection.getRequestProperty("X-TICKeos-Anonymous"))+"|"+
								nullToEmpty(connection.getRequestProperty("X-EOS-SSO"))+"|"+
								nullToEmpty(connection.getRequestProperty("User-Agent")),
						BackendRegistry.getActiveBackend().getSecret()));
	}

	private static String nullToEmpty(String s){
		return s == null ? "" : s;
	}

	@Override
	protected void verifyResponseSignature( ServerResponse response ) throws InvalidSignatureException {
		// Mirrors the request scheme: first an HMAC of the body, then an HMAC of
		// "bodyHmac|X-Eos-Date|Content-Type" with missing headers treated as empty.
		String hash = response.getBody();
		String hashStr = HashUtil.hmacSha512( hash, BackendRegistry.getActiveBackend().getSecret() );

		String dateStr = response.getHeader( "X-Eos-Date" );
		String typeStr = response.getHeader( "Content-Type" );
		String serverTime = dateStr == null ? "" : dateStr;

		hash = hashStr + "|" + serverTime + "|" + (typeStr == null ? "" : typeStr);
		hashStr = HashUtil.hmacSha512( hash, BackendRegistry.getActiveBackend().getSecret() );

		// hashStr is our calculated hash
		// signature is the hash sent by the server
		String signature = response.getHeader( "X-Api-Signature" );

		// The comparison ignores case. A missing X-Api-Signature header never matches, so it
		// always fails.
		if( !hashStr.equalsIgnoreCase( signature ) ) {
			throw new InvalidSignatureException( "API-Signature " + signature
			        + " of Server response is invalid" );
		}
	}

	@Override
	protected void checkResponseStatus(ServerResponse response) throws ApiException2 {
		HttpResponseStatus status = response.getStatus();
		int statusCode = status.getStatusCode();

		// A 401 for a request without its own username clears a stored TCONNECT or user/password
		// login. Execution then continues into the error branch below, which still throws.
		if (statusCode == 401 && username == null && retryOnUnauthorized) {
			MobileShopAuthType authType = AppPreferences.getAuthType(getContext());
			if ((authType == MobileShopAuthType.TCONNECT || authType == MobileShopAuthType.USER_PASSWORD) && AppPreferences.hasStoredCredentials(getContext())) {
				AppPreferences.logout(getContext());
			}
		}

		// Only 200 counts as success; any other code, for example 204, throws.
		if( statusCode != 200 ) {
			String body = response.getBody();

			// try to read dialog information from body
			if( body != null && body.length() > 0 ) {
				// A body that is not valid JSON is ignored, and the exception is thrown without
				// dialog info.
				try {
					ErrorDialogInfo errorDialog = GsonHolder.getGson().fromJson( body,
					        ErrorDialogInfo.class );
					status.setErrorDialog( errorDialog );
				} catch( JsonParseException e ) {
					// no valid json
				}
			}

			throw new ApiException2( response );
		}
	}
}
