package de.rendavia.mobileshop.ticketmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.error.DialogActionInfo;
import de.rendavia.mobileshop.ticketkauf.mticket.model.error.ErrorDialogInfo;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;

import java.util.List;

/**
 * Builds error dialogs from fixed messages or from an HttpResponseStatus, including server-defined
 * message and buttons.
 */
public class CustomErrorDialog extends BaseAlertDialog {
    private static final String TAG = "CustomErrorDialog";

    /**
     * Maps the number of actions to the dialog button ids used for them.
     */
    private static final int[][] BUTTON_INDICES = new int[][] {
        {},
        { AlertDialog.BUTTON_NEUTRAL },
        { AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE },
        { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE }
    };

    /**
     * Alert title and icon on top of the default neutral button from BaseAlertDialog.build.
     */
    public static AlertDialog.Builder build(final Context context) {
        return BaseAlertDialog.build(context)
                .setTitle(R.string.error)
                .setIcon(android.R.drawable.ic_dialog_alert);
    }

    public static AlertDialog.Builder build(final Context context, final HttpResponseStatus status) {
        return setupResponseStatus(build(context), context, status);
    }

    public static AlertDialog.Builder build(final Context context, final CharSequence message) {
        return build(context).setMessage(message);
    }

    public static AlertDialog.Builder build(final Context context, final int messageResId) {
        return build(context).setMessage(messageResId);
    }

    private static AlertDialog.Builder setupResponseStatus(final AlertDialog.Builder builder, final Context context, final HttpResponseStatus status) {
        int message = 0;
        int statusCode = status.getStatusCode();

        LogCat.v(TAG, "setupResponseStatus: code=" + statusCode + " message=" + status.getStatusCodeMessage());

        // Codes 0 to 5 are not HTTP statuses. They all use the network-unreachable title, and only
        // their message differs. 400 and 404 reuse that title as well.
        switch (statusCode) {
            case 0: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_network_unreachable;
                break;
            }
            case 1: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_network_no_http_response;
                break;
            }
            case 2: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_network_connection_timeout;
                break;
            }
            case 3: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_network_socket_timeout;
                break;
            }
            case 4: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_network_no_internet;
                // Only code 4 adds a positive button, which opens the Wi-Fi settings. A
                // server-defined action list with three entries later replaces it with its own
                // positive button.
                builder.setPositiveButton(R.string.dialog_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        context.startActivity(i);
                    }
                });
                break;
            }
            case 5: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_invalid_signature;
                break;
            }
            case 400: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_request_structure_wrong;
                break;
            }
            case 401: {
                builder.setTitle(R.string.error_wrong_auth_title);
                message = R.string.error_wrong_auth;
                break;
            }
            case 404: {
                builder.setTitle(R.string.error_network_unreachable_title);
                message = R.string.error_not_found;
                break;
            }
            // 409 and 410 share the outdated title and differ only in whether the app or the OS is
            // named in the message.
            case 409: {
                builder.setTitle(R.string.error_app_version_outdated_title);
                message = R.string.error_app_version_outdated;
                break;
            }
            case 410: {
                builder.setTitle(R.string.error_app_version_outdated_title);
                message = R.string.error_os_version_outdated;
                break;
            }
            case 500: {
                builder.setTitle(R.string.error_internal_server_error_title);
                message = R.string.error_internal_server_error;
                break;
            }
            case 503: {
                builder.setTitle(R.string.error_system_maintenance_title);
                message = R.string.error_system_maintenance;
                break;
            }
            // Any other status, including unlisted 5xx codes, gets the generic unknown-error text.
            default: {
                builder.setTitle(R.string.error_unknown_error_occured_title);
                message = R.string.error_unknown_error_occured;
            }
        }
        CharSequence messageText = (message == 0 ? null : context.getText(message));

        // If the server message contains printable characters, use it
        // instead of the app message
        Boolean useServerMessage = (status.getServerMessage() != null && TextUtils.isGraphic(status.getServerMessage()));
        if (useServerMessage) {
            messageText = status.getServerMessage();
        }

        if (status.getErrorDialog() != null) {
            ErrorDialogInfo errorDialog = status.getErrorDialog();
            if (errorDialog.getMessage() != null) {
                messageText = errorDialog.getMessage();
            }
            // The actions list must not be null; its size is read directly.
            setupActions(builder, context, errorDialog.getActions());
        }
        builder.setMessage(messageText);

        return builder;
    }

    /**
     * Sets up the actions defined in the given list of {@link DialogActionInfo}.
     * <p>
     * The given list should have exactly 1, 2 or 3 items. The index of each action maps to the actions button id defined in the
     * {@link AlertDialog} class. See {@link #BUTTON_INDICES} for a full mapping.
     *
     * @param builder    The builder used to create the dialog
     * @param context    Context passed to the button listeners
     * @param actionInfo A list containing all {@link DialogActionInfo}
     */
    private static void setupActions(final AlertDialog.Builder builder, final Context context, final List<DialogActionInfo> actionInfo) {
        // trim the given list so it only contains up to 3 entries at all times
        // for safety we would not want more than 3 actions anyway
        final int[] buttonIndices = BUTTON_INDICES[Math.min(actionInfo.size(), BUTTON_INDICES.length - 1)];
        // Example: five actions give min(5, 3) = 3, so negative, neutral and positive are used and
        // actions after the third are ignored. Zero actions select the empty row and add no
        // buttons.
        int index = 0;
        for (int id : buttonIndices) {
            // Actions are taken in list order, so the first action gets the first id of the row.
            DialogActionInfo info = actionInfo.get(index);
            setButton(builder, id, info.getLabel(), getButtonListener(context, info));
            index += 1;
        }
    }

    /**
     * Sets the button at the given index.
     *
     * @param builder The builder used to create the dialog
     * @param id      The id of the button. Mapping to the actions button id in the {@link AlertDialog} class.
     * @param label   The text displayed by the button
     * @param action  The listener to be called if the button is clicked
     */
    private static void setButton(final AlertDialog.Builder builder, final int id, final CharSequence label, final DialogInterface.OnClickListener action) {
        // Ids other than the three AlertDialog buttons are ignored.
        switch (id) {
            case AlertDialog.BUTTON_NEGATIVE: {
                builder.setNegativeButton(label, action);
                break;
            }
            case AlertDialog.BUTTON_POSITIVE: {
                builder.setPositiveButton(label, action);
                break;
            }
            case AlertDialog.BUTTON_NEUTRAL: {
                builder.setNeutralButton(label, action);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns a {@link DialogInterface.OnClickListener} for the given {@link DialogActionInfo}.
     * <p>
     * Checks the actions type for "action" and "cancel" keywords. No listener is provided yet, so null is returned.
     *
     * @param context    Context
     * @param actionInfo The {@link DialogActionInfo} holding the information about the action
     * @return The {@link DialogInterface.OnClickListener} which will be triggered when the button is clicked.
     */
    private static DialogInterface.OnClickListener getButtonListener(final Context context, final DialogActionInfo actionInfo) {
        if ("action".equals(actionInfo.getType())) {
            actionInfo.getContent().get("identifier");
            // TODO return a listener for the given type
        } else if ("cancel".equals(actionInfo.getType())) {
            // TODO use cancel listener
        }
        return null;
    }

    @Deprecated
    public CustomErrorDialog(final Context context, final String title, final String message) {
        super(context, title, message);
    }

    @Deprecated
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, which applies the title, message and button and then builds
        // the layout.
        this.setIcon(android.R.drawable.ic_dialog_alert);
        super.onCreate(savedInstanceState);
    }
}
