/*
 * Decides whether a ticket's metadata and template strings are genuine by checking RSA signatures
 * against the ticket's own X.509 certificate. That certificate must in turn be signed by an
 * embedded root certificate and be valid at server time. verify parses the certificate once,
 * checks the metadata signature, then compares the parsed metadata with the expected object. It
 * repeats both steps for the template and stops at the first failure. Each failure is reported
 * through a log message and ends in false rather than an exception, and an expired certificate
 * sends one more log message of its own.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogMessages;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketkauf.mticket.model.KeyValueParam;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.Ticket;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TicketVerifier {
    private static final String logTag = "am";
    /**
     * Needed for the server time lookup and for sending log messages.
     */
    private Context context;

    public TicketVerifier(final Context context) {
        this.context = context;
    }

    /**
     * The same charset turns signed strings into the bytes fed to the signature check and PEM text
     * into parser input, so verification covers exactly the UTF-8 bytes of each signed string.
     */
    private static final Charset charset = Charset.forName("UTF-8");

    /**
     * Returns true only when all four checks pass. meta and ticketTemplate are the expected
     * objects; they are compared with equals against the objects the ticket parses from its own
     * signed strings. A ticket whose signed text is intact but describes something else is
     * therefore still rejected. A null or unparseable certificate makes the first check fail.
     */
    public final boolean verify(final Ticket ticket, final TicketMeta meta,
                                final TicketTemplate ticketTemplate) {
        // A null result is not checked here; verifySignature turns it into a failed check.
        X509Certificate cert = parseCertificate(ticket.getCertificate());

        if (!verifySignature(ticket.getMeta(), ticket.getMetaSignature(), cert)) {
            reportInvalidTicket("Invalid Signature of Metadata", ticket.getPurchaseId(), cert, ticket.getMeta(), ticket.getMetaSignature());
            return false;
        }

        // The signature covers the raw meta string, and this step ties that signed text to the
        // meta object the caller relies on.
        if (!ticket.getMetaObject().equals(meta)) {
            reportInvalidTicket("Meta-Signature doesn't match Meta-Object", ticket.getPurchaseId(), cert, ticket.getMeta(), ticket.getMetaSignature());
            return false;
        }

        if (!verifySignature(ticket.getTemplate(), ticket.getTemplateSignature(), cert)) {
            reportInvalidTicket("Invalid Signature of Template", ticket.getPurchaseId(), cert, ticket.getTemplate(), ticket.getTemplateSignature());
            return false;
        }

        if (!ticket.getTemplateObject().equals(ticketTemplate)) {
            reportInvalidTicket("Template-Signature doesn't match Template-Object", ticket.getPurchaseId(), cert, ticket.getTemplate(), ticket.getTemplateSignature());
            return false;
        }

        return true;
    }

    /**
     * Returns true only if the certificate chains to the root and the signature matches. Any
     * verification problem, including a null certificate, is logged and yields false, so callers
     * never see these exceptions. The root check runs on every call, so a ticket that passes is
     * checked against the root twice.
     */
    private boolean verifySignature(final String source, final String signatureHex,
                                    final X509Certificate certificate) {
        try {
            checkSubCertificate(certificate);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(certificate.getPublicKey());
            signature.update(source.getBytes(charset));

            // Decodes the hex signature two characters per byte, high nibble first. For "0aff",
            // length 4 gives two bytes. At i=0 the byte is (0<<4)+10 = 0x0A, and at i=2 it is
            // (15<<4)+15 = 255, which the cast stores as byte -1.
            byte[] signData = new byte[signatureHex.length() / 2];
            for (int i = 0, length = signatureHex.length(); i < length; i = i + 2) {
                signData[i / 2] = (byte) ((Character.digit(signatureHex.charAt(i), 16) << 4)
                        + Character.digit(signatureHex.charAt(i + 1), 16));
            }

            // A mismatch returns false here rather than throwing.
            return signature.verify(signData);
        } catch (SignatureException e) {
            LogCat.e(logTag, "verifySignatur " + e.getClass().getSimpleName() + ": " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            LogCat.e(logTag, "verifySignatur " + e.getClass().getSimpleName() + ": " + e.getMessage());
        } catch (InvalidKeyException e) {
            LogCat.e(logTag, "verifySignatur " + e.getClass().getSimpleName() + ": " + e.getMessage());
        } catch (CertificateVerificationException e) {
            LogCat.e(logTag, "verifySignatur " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        return false;
    }

    /**
     * Parses PEM text into a certificate and returns null for null input or a parse failure, never
     * throwing. It serves both the ticket certificates and the embedded root.
     */
    private static X509Certificate parseCertificate(final String input) {
        LogCat.v(logTag, "getCertificate " + input);

        if (input == null) {
            return null;
        }

        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(input.getBytes(charset));
            CertificateFactory factory = CertificateFactory
                    .getInstance("X.509");

            X509Certificate certificate = (X509Certificate) factory
                    .generateCertificate(inputStream);
            LogCat.v(logTag, certificate.toString());
            return certificate;
        } catch (CertificateException e) {
            LogCat.e(logTag, "getCertificate " + e.getClass().getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Checks a Certificate against the known root certificate
     *
     * @param subCertificate sub certificate
     * @return status
     * @throws CertificateVerificationException whatever went wrong during verification
     */
    private boolean checkSubCertificate(final X509Certificate subCertificate) throws CertificateVerificationException {
        // Either returns true or throws, and every failure is wrapped in
        // CertificateVerificationException so verifySignature needs to catch only that one type
        // for this step.
        try {
            if (subCertificate == null) {
                throw new CertificateVerificationException("Sub-Certificate is null");
            }

            LogCat.v(logTag, "checkSubCertificate issuer: " + subCertificate.getIssuerX500Principal().getName());
            LogCat.v(logTag, "checkSubCertificate subject: " + subCertificate.getSubjectX500Principal().getName());

            // The root is held as PEM text and parsed on each call; a parse failure gives null and
            // is reported as a missing root below.
            final String rootCertData = "-----BEGIN CERTIFICATE-----\n" +
                    "MIIGyzCCBLOgAwIBAgIJALDHPN5dUIRMMA0GCSqGSIb3DQEBCwUAMIGaMQswCQYD" +
                    "VQQGEwJERTEQMA4GA1UECBMHR2VybWFueTEQMA4GA1UEBxMHSGFtYnVyZzEZMBcG" +
                    "A1UEChMQRU9TIFVQVFJBREUgR21iSDEMMAoGA1UECxMDRU9TMRMwEQYDVQQDEwpF" +
                    "T1NVUFRSQURFMSkwJwYJKoZIhvcNAQkBFhpwYXNjYWwud2lsZEBlb3MtdXB0cmFk" +
                    "ZS5kZTAeFw0xNTAzMjUxMDQ3MzdaFw0yNTAzMjIxMDQ3MzdaMIGaMQswCQYDVQQG" +
                    "EwJERTEQMA4GA1UECBMHR2VybWFueTEQMA4GA1UEBxMHSGFtYnVyZzEZMBcGA1UE" +
                    "ChMQRU9TIFVQVFJBREUgR21iSDEMMAoGA1UECxMDRU9TMRMwEQYDVQQDEwpFT1NV" +
                    "UFRSQURFMSkwJwYJKoZIhvcNAQkBFhpwYXNjYWwud2lsZEBlb3MtdXB0cmFkZS5k" +
                    "ZTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAN6Egf8H60PDhKULstHo" +
                    "JXjQaa0LQ7S7N/MCq+K34yo/26VRz5ZjBFxf4qnx39IAjLpsl8ySCnkb7RYqD9Om" +
                    "0W59nve8jmh324eZ/89GNMKZrQ49DR7gANxFnTfx8NWQTC4P+OfEdPCPcL/7GTj+" +
                    "W+J12K3tMJcyu7Ym9J0xHHQdZxO99jo6YWQ4CayZWvKA/HvnpxX4OyF/TjFoowiV" +
                    "qlcV7vAvX3X1PnsxMVwXJWQE8b1dy1q2wr9eQZWZ4v2R4D1/gbeios2mMlZhdsI5" +
                    "/ts6SkMB2n03YsH2v26Z+3YY9I87BdueyS49i1gnlZq7GOyIGtY9phoq0rHp3TBP" +
                    "y8VsZ79oux50CHMAIf96QRqAnvFjVRBHv9KOpkPoDgKKzcZgbTZHiZixhHqQduwZ" +
                    "4PiLA7xwho7xE/VHiFSLT5GONN7CYtOEJuesJd4rKdf4HTkl6Ej/Eh4VW7FiqmR1" +
                    "lfR4mLmrjO8+ZFk96bygEMpPGf+Ghki5tds79DVrdZ6oqPwT22xuC/UinnVa39o7" +
                    "Opxp/9gQ1QFpH8XrJ3pX9AZhxQbv/zRFCBzDOqYWULpyen/jsKJTIed+h3Cd4OQV" +
                    "x/EEPzaYmw3dAznVu27uFEUP/ut1odqR1mbwv8QrA0wM5D6PdSjEpM9lrlSgleVj" +
                    "D3Ja8+P1rIByUubkD+XsoLuHAgMBAAGjggEQMIIBDDAdBgNVHQ4EFgQUMtQO1YbR" +
                    "ZFiy+OMZlDtBmEYMoMMwgc8GA1UdIwSBxzCBxIAUMtQO1YbRZFiy+OMZlDtBmEYM" +
                    "oMOhgaCkgZ0wgZoxCzAJBgNVBAYTAkRFMRAwDgYDVQQIEwdHZXJtYW55MRAwDgYD" +
                    "VQQHEwdIYW1idXJnMRkwFwYDVQQKExBFT1MgVVBUUkFERSBHbWJIMQwwCgYDVQQL" +
                    "EwNFT1MxEzARBgNVBAMTCkVPU1VQVFJBREUxKTAnBgkqhkiG9w0BCQEWGnBhc2Nh" +
                    "bC53aWxkQGVvcy11cHRyYWRlLmRlggkAsMc83l1QhEwwDAYDVR0TBAUwAwEB/zAL" +
                    "BgNVHQ8EBAMCAQYwDQYJKoZIhvcNAQELBQADggIBAB9HpGhXde2k5cARwiS7lw70" +
                    "zyCg0j+T00adTrVWAsCJwUuu/qaJQ+Lg6cY89Vi+/rirLwU01FuOo5zA6IExPoAN" +
                    "D5o3qXPnjL2fru6VRoPxyX1UifL7dICJZLkqSYui/6x7t6I3vxq5/lrv439Ok+nv" +
                    "Lc4QbPQr/l7Fc+qLThebuiNSHB5pT0wYCkjeItqEk18PdbvZpYWsadXW2d782xYE" +
                    "/hhOzGpht7CX8hiUmgqYQgrl0c6jOXtxUbJbVcdat2xardvfBvsJLqH3gQiLda87" +
                    "PQF42DsQuOYH4Oa1k4FH4dqRwxoQ6EyeB44ArfN7PQEMMql46L932LUqwb/lgXlm" +
                    "BgF/NXq3UMIy7jJJTSpyYVPyuVOvhezWO6EhZb9VbUSfnoiHGER+Pf1zG1ShPYq2" +
                    "MxqK0lC7TeH9EhxiSwo6di4+gHr75jfQ3ytIgQAsWLMvBs4UlTuMJqp3e7PsnRNM" +
                    "2QR9xQLe+BYSgXRqVkXy/ANnHKKRS5gVKdyHafm6i5pHDDubke0cmAnSksgKFucF" +
                    "qgcaA57tOGHi+5QQt6KTnDd4cMsTEL29yVBn5F2+yn9ABtd2D4/zCMKcllpR4fi+" +
                    "UdWl90TJHl6Y7M0sGmK+jRB8eTe091o9+NfZNNOQ1P8xPQB988HnL0G3hNH1VJGW" +
                    "rleZyXzVozVEk4xv/lwF\n" +
                    "-----END CERTIFICATE-----";
            X509Certificate rootCertificate = parseCertificate(rootCertData);
            if (rootCertificate == null) {
                throw new CertificateVerificationException("Root-Certificate is null");
            }

            // Throws SignatureException when the sub certificate was not signed with the root's
            // key. This runs before the validity check, so a certificate not signed by the root is
            // rejected whatever its dates.
            subCertificate.verify(rootCertificate.getPublicKey());

            // Both the start and end of validity are compared with the millisecond instant from
            // ServerTime.getServerTimeMillis for this context.
            subCertificate.checkValidity(new Date(ServerTime.getServerTimeMillis(context)));

            return true;
        } catch (CertificateExpiredException e) {
            LogCat.e(logTag, "checkSubCertificate CertificateExpiredException:" + e.getMessage());

            // Send LogMessage
            LogMessage logMessage = new LogMessage();
            // A fixed pattern with the US locale keeps the sent end-of-validity text in the same
            // form whatever the device language is.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);

            logMessage.setMessageCode("ticket_certificate_expired");
            logMessage.setMessage("Zertifikat ist abgelaufen");
            logMessage.addParam(new KeyValueParam("certificate_identifier", subCertificate.getSubjectX500Principal().getName()));

            logMessage.addParam(new KeyValueParam("expired_date", formatter.format(subCertificate.getNotAfter())));

            logMessage.addDeviceParams();

            LogMessages.sendLogMessage(context, logMessage);

            // The cause is kept so the original exception stays reachable after wrapping.
            throw new CertificateVerificationException("Sub-Certificate is expired", e);
        } catch (CertificateNotYetValidException e) {
            LogCat.e(logTag, "checkSubCertificate CertificateNotYetValidException:" + e.getMessage());
            throw new CertificateVerificationException("Sub-Certificate is not yet valid", e);
        } catch (InvalidKeyException e) {
            LogCat.e(logTag, "checkSubCertificate InvalidKeyException:" + e.getMessage());
            throw new CertificateVerificationException(e);
        } catch (CertificateException e) {
            LogCat.e(logTag, "checkSubCertificate CertificateException:" + e.getMessage());
            throw new CertificateVerificationException(e);
        } catch (NoSuchAlgorithmException e) {
            LogCat.e(logTag, "checkSubCertificate NoSuchAlgorithmException:" + e.getMessage());
            throw new CertificateVerificationException(e);
        } catch (NoSuchProviderException e) {
            LogCat.e(logTag, "checkSubCertificate NoSuchProviderException:" + e.getMessage());
            throw new CertificateVerificationException(e);
        } catch (SignatureException e) {
            LogCat.e(logTag, "checkSubCertificate SignatureException:" + e.getMessage());
            throw new CertificateVerificationException("Sub-Certificate could not be verified against Root-Certificate", e);
        }
    }

    /**
     * Builds a signature-failure log message from the reason, purchase id, certificate, signed
     * text and its hex signature, then sends it with this verifier's context. The certificate can
     * be null here when parsing failed in verify.
     */
    private void reportInvalidTicket(final String reason, final String purchaseId, final X509Certificate cert,
                                     final String source, final String signature) {
        LogMessage logMessage = LogMessages.createSignatureFailure(reason, purchaseId,
                cert, source, signature);

        LogMessages.sendLogMessage(context, logMessage);
    }
}
