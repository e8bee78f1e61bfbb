package de.rendavia.mobileshop.ticketmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * <p>
 * Dialog for alert message, built upon {@link android.app.AlertDialog}.
 * </p>
 * <p>
 * This class provides several methods to create a customized {@link android.app.AlertDialog.Builder}. Also setup for default behaviour is supported.
 * </p>
 * <p>
 * <strong>Note:</strong>
 * The static builder methods are preferred over the deprecated constructors.
 * See {@link #build(android.content.Context)} and
 * {@link #setDefaultButton(android.app.AlertDialog.Builder, int, android.content.DialogInterface.OnClickListener)} for more information.
 * </p>
 */
public abstract class BaseAlertDialog extends AlertDialog implements
    DialogInterface.OnClickListener {

    /**
     * Creates a customized instance of an {@link android.app.AlertDialog.Builder} with default button behaviour.
     * <p>
     * Note: The button listener is set to null.
     * </p>
     *
     * @param context Context to use
     * @return Customized Builder instance
     */
    public static AlertDialog.Builder build(final Context context) {
        // Every builder starts with a neutral dialog_set button and no listener. AlertDialog
        // closes itself on any button click, so this button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        setDefaultButton(builder, R.string.dialog_set, null);
        return builder;
    }

    /**
     * Sets the default button for the given builder. The default button is a neutral button.
     *
     * @param builder  The builder to use
     * @param resourceId Id of the buttons text
     * @param listener  The listener to be called on click. May be null.
     * @return The passed builder for chaining.
     */
    public static AlertDialog.Builder setDefaultButton(AlertDialog.Builder builder, final int resourceId, final DialogInterface.OnClickListener listener) {
        // Neutral, so callers can still add positive and negative buttons. A later
        // setNeutralButton replaces this one, as CustomErrorDialog's action setup does.
        return builder.setNeutralButton(resourceId, listener);
    }

    @Deprecated
    protected CharSequence mTitle = "";
    @Deprecated
    protected CharSequence mMessage = "";
    @Deprecated
    protected OnClickListener mOnClickListener;

    /**
     * Creates a base alert dialog with the given title and message text.
     *
     * @param context The context in which the dialog should be run.
     * @param title   Default alert dialog title
     * @param message Default alert dialog text
     */
    @Deprecated
    public BaseAlertDialog(final Context context, final CharSequence title, final CharSequence message) {
        super(context);
        mMessage = message;
        mTitle = title;
        // The dialog is its own listener. onClick is empty, so a click only dismisses unless
        // setOnClickListener is used.
        mOnClickListener = this;
    }

    /**
     * Creates a base alert dialog with default title and the given message text.
     *
     * @param context The context in which the dialog should be run.
     * @param message Default alert dialog text
     */
    @Deprecated
    public BaseAlertDialog(final Context context, final String message) {
        super(context);
        mMessage = message;
        mOnClickListener = this;
    }

    /**
     * Creates a base alert dialog with the given title text resource and the given message text.
     *
     * @param context          The context in which the dialog should be run.
     * @param title_res        Default alert dialog title resource
     * @param message          Default alert dialog text
     */
    @Deprecated
    public BaseAlertDialog(final Context context, final int title_res, final String message) {
        // Resource texts are resolved once, at construction, with the given context.
        this(context, context.getText(title_res), message);
    }

    /**
     * Creates a base alert dialog with the given title text resource and the given message text resource.
     *
     * @param context          The context in which the dialog should be run.
     * @param title_res        Default alert dialog title resource
     * @param message_res      Default alert dialog text resource
     */
    @Deprecated
    public BaseAlertDialog(final Context context, final int title_res, final int message_res) {
        this(context, context.getText(title_res), context.getText(message_res));
    }

    /**
     * Sets the on click listener.
     *
     * @param listener The new on click listener
     */
    @Deprecated
    public void setOnClickListener(final OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Deprecated
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        this.setTitle(mTitle);
        this.setMessage(mMessage);
        // This deprecated path uses a positive dialog_set button, while build() uses a neutral
        // one. Everything is set before super.onCreate so the layout is built with these values.
        this.setButton(BUTTON_POSITIVE, this.getContext().getText(R.string.dialog_set), mOnClickListener);
        super.onCreate(savedInstanceState);
    }

    /**
     * Intentionally empty. AlertDialog already dismisses on button clicks.
     */
    @Deprecated
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

}
