/*
 * Displays one stored ticket. It looks the ticket up by host, ticket id and active backend id,
 * parses its JSON template, and builds a header and a pager whose layout depends on the template's
 * content type and compact flag. A Handler timer reposts itself at each period boundary to lay the
 * views out again, and it finishes the activity once the template has expired. Window focus and
 * onStart start that timer; focus loss and onStop cancel it. While the fragment is resumed, the
 * Aztec content can be offered as a foreground NDEF push. Tapping a web page toggles full screen
 * brightness.
 */
package de.rendavia.mobileshop.ticketmanager.ticket;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import de.rendavia.android.libesp.MobileShopPrefKey;
import com.google.gson.reflect.TypeToken;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.CipherUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.NfcUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.common.PreferenceStore;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.Ticket;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplateDynamicColor;
import de.rendavia.mobileshop.ticketkauf.mticket.receiver.ConnectivityChangeReceiver;
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mobileshop.ticketmanager.CustomErrorDialog;
import de.rendavia.mobileshop.ticketmanager.R;
import de.rendavia.mobileshop.ticketmanager.TickeosLibrary;
import de.rendavia.mobileshop.ticketmanager.response.JsonUtils;
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper;
import de.rendavia.mobileshop.ticketmanager.response.TicketStore;
import de.rendavia.mobileshop.ticketmanager.response.TicketVerifier;
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketActivity.TicketNotFoundException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TickeosTicketFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = TickeosTicketFragment.class.getSimpleName();

    public static final String TICKET_REFERENCE = "ticket_reference";

    /**
     * This is the MIME type of the single record built in getTicketAsNefMessage.
     */
    private static final String NFC_MIME_TYPE = "data/de.eos.uptrade.mobile_ticket";
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMANY);

    //Header view
    private TicketHeaderView mHeader;
    // Pager/Flipper
    private TicketPager mPager;
    // tickeos ticket identif.
    private TicketIdentification mTicketIdendtification;
    private TicketMeta mMeta;
    private TicketTemplate mTemplate;
    private Ticket mTicket;
    private NfcAdapter mNfcAdapter;
    private ImageView mNFCLogo;
    /**
     * initTimer sets this to the start of the next template period plus 500 ms. If that moment has
     * already passed when onStart runs, onStart lays the views out again at once.
     */
    private Date mNextChangeDate;
    /**
     * This is non-null only while an update has been scheduled; setting it to null marks that no
     * timer is pending.
     */
    private Handler mHandler;
    private Runnable mTemplateUpdateRunnable;
    /**
     * The field is static, so one count is shared by every instance of this fragment within the
     * process.
     */
    private static int onWindowFocusChangedCounter = 0;


    /**
     * Builds the fragment only after checking that the ticket exists for the active backend and
     * has a template, and throws TicketNotFoundException otherwise. Only the reference goes into
     * the arguments, so onCreate has to load the ticket again.
     */
    public static TickeosTicketFragment getTickeosTicketFragment(Context context, TicketIdentification ticketIdentification) throws TicketNotFoundException {

        TicketStore ticketStore = new TicketStore(context,TicketDatabaseHelper.getInstance(context));
        Ticket ticket = ticketStore.findTicket(ticketIdentification.getHost(), ticketIdentification.getTicketId(), BackendRegistry.getActiveBackend().getBackendId());
        if (ticket==null || !ticket.hasTemplate()) {
            LogCat.e(TAG,"hasTemplate: false");
            throw new TicketNotFoundException(ticketIdentification.getTicketId());
        }

        TickeosTicketFragment ticketFragment = new TickeosTicketFragment();
        Bundle args = new Bundle();
        args.putParcelable(TICKET_REFERENCE, new TicketReference(ticketIdentification));
        ticketFragment.setArguments(args);
        return ticketFragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is set up before super.onCreate, as in the hosting activity.
        TickeosLibrary.initSdk(getActivity());
        super.onCreate(savedInstanceState);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mTicketIdendtification = getTicketIdentFromExtras();
        // The ticket is looked up again here because only its reference survives in the arguments,
        // including when the fragment is recreated.
        mTicket = new TicketStore(getContext(), TicketDatabaseHelper.getInstance(getContext())).findTicket(mTicketIdendtification.getHost(), mTicketIdendtification.getTicketId(), BackendRegistry.getActiveBackend().getBackendId());
        if (mTicket == null) {
            LogCat.e(TAG, "TicketIdent " + mTicketIdendtification.toString() + " not found");
            // mTicket stays null, so onCreateView returns no view and onResume returns early for
            // this popped fragment.
            getFragmentManager().popBackStack();
            return;
        }

        mMeta = mTicket.getMetaObject();

        // The template is stored as a JSON string on the ticket. Later steps use mMeta and
        // mTemplate whenever mTicket is set, so both must be filled at this point.
        mTemplate = GsonHolder.getGson().fromJson(mTicket.getTemplate(), TicketTemplate.class);

        PreferenceStore.getLong(getActivity(), MobileShopPrefKey.TICKEOS_VERSION_DATE, 0L).longValue();

        BackendRegistry.getActiveBackend();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mTicket == null) {
            return null;
        }
        View view;
        // The content type "vdv" selects its own layout; every other type, "ipsi" included, uses
        // the default layout.
        if ("vdv".equals(mTemplate.getContent().getType())) {
            view = inflater.inflate(R.layout.tickeos_ticket_activity_vdv, container, false);
        } else {
            view = inflater.inflate(R.layout.tickeos_ticket_activity, container, false);
        }

        // Get references to the Views
        mHeader = (TicketHeaderView) view.findViewById(R.id.tickeos_ticket_header);
        mPager = (TicketPager) view.findViewById(R.id.tickeos_ticket_pager);

        // IPSI tickets get a template fix and the pager loses its position below the header.
        if ("ipsi".equals(mTemplate.getContent().getType())) {
            // applyIpsiFix changes the parsed template in memory, so it has to run before
            // setTicket and setup below read that template.
            mTemplate.getContent().applyIpsiFix();
            ((RelativeLayout.LayoutParams) mPager.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        }

        if ((mTemplate.getContent().getLayout().isCompact())) {
            // Compact layout: the pager is no longer placed below the header.
            ((RelativeLayout.LayoutParams) mPager.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        }

        // Adjust the views to the ticket template
        mHeader.setTicket(mMeta, mTemplate);

        //WebView: On Click listener
        mPager.setPageClickListener(this);

        // Adjusting pager - building views with provided template.
        mPager.setup(getActivity(), mMeta, mTemplate, getDynamicColor());

        LogCat.v(TAG, "after initTimer() Call");

        // Get references to the NFC logo view
        mNFCLogo = (ImageView) view.findViewById(R.id.tickeos_ticket_nfc_logo);

        //Register network Listener
        getContext().registerReceiver(ConnectivityChangeReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Return the root view
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gaining focus restarts the timer and losing it cancels the timer, so updates pause while
        // a dialog or another window covers the ticket. This overlaps with onStart; the overlap is
        // harmless because initTimer first removes any pending update.
        getView().getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                onWindowFocusChangedCounter++;

                if (hasFocus) {
                    initTimer();
                } else {

                    if (mHandler != null) {
                        mHandler.removeCallbacks(mTemplateUpdateRunnable);
                        mHandler = null;
                    }

                }

            }
        });



    }




    /**
     * When TicketVerifier rejects the ticket, this shows an error dialog that cannot be cancelled
     * and whose button finishes the activity. At the same moment it requests a new download of
     * this ticket, passing mMeta as its identification.
     */
    private void checkSignature() {
        TicketVerifier ticketVerifier = new TicketVerifier(getContext());

        boolean isValidTicket = ticketVerifier.verify(mTicket, mMeta, mTemplate);

        if (!isValidTicket) {
            AlertDialog.Builder builder = CustomErrorDialog.build(getActivity(), R.string.error_ticket_signature_invalid);
            builder.setCancelable(false);
            builder.setNeutralButton(R.string.dialog_set, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                getActivity().finish();

                }

            });
            builder.create().show();

            ArrayList<TicketIdentification> ticketIdentificationList = new ArrayList<>(1);
            ticketIdentificationList.add(mMeta);

            TickeosLibrary.downloadTickets(getActivity(),ticketIdentificationList);
        }
    }


    /**
     * Finds this week's colour in the colour file for the ticket's host. It reads the bytes,
     * decrypts them with AES, decompresses them, parses a JSON list, and takes the first entry
     * whose year and week equal those of the server time. The fixed grey is returned when there is
     * no activity or no file. Null is returned when parsing yields no list or when no entry
     * matches.
     */
    private String getDynamicColor() {
        if (getActivity() == null) {
            return "#7b7c7c";
        }

        FileInputStream fileInputStream = null;
        try {
             fileInputStream = new FileInputStream(TicketSyncService.getTicketTemplateColorFile(getActivity(), mTicket.getHost()));
        } catch (FileNotFoundException e) {
            // file does not exist.
        }
        if (fileInputStream == null) {
            return "#7b7c7c";
        }
        // read data
        byte[] data = JsonUtils.readBytes(fileInputStream);
        data = CipherUtil.decrypt(data, CipherUtil.createAesKey());
        String decompress = null;
        try {
            // If decompression fails, decompress stays null, and Gson returns null for null input,
            // so the method then reaches the null return below.
            decompress = CipherUtil.decompress(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        TypeToken typeToken = new TypeToken<ArrayList<TicketTemplateDynamicColor>>() {
        };
        List<TicketTemplateDynamicColor> ticketTemplateDynamicColors = GsonHolder.getGson().fromJson(decompress, typeToken.getType());

        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        calendar.setTimeInMillis(ServerTime.getServerTimeMillis(getActivity()));
        // The first day of the week is set before the get calls compute the fields, so
        // WEEK_OF_YEAR is counted with weeks that start on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);

        if (ticketTemplateDynamicColors == null) {
            return null;
        }

        String color = null;
        for (TicketTemplateDynamicColor ticketTemplateDynamicColor : ticketTemplateDynamicColors) {
            if (ticketTemplateDynamicColor.getYear() == year && ticketTemplateDynamicColor.getWeek() == week) {
                color = ticketTemplateDynamicColor.getColor();
                break;
            }
        }
        return color;


    }


    @Override
    public void onResume() {
        super.onResume();
        if (mTicket == null) {
            return;
        }

        // An expired template does not stop the rest of onResume. The dialog pops the fragment
        // only when its button is pressed.
        if (mMeta.isTemplateExpired(getActivity())){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.ticket_expired).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getFragmentManager().popBackStack();
                }
            });
            builder.create().show();
        }

        Backend backend = BackendRegistry.getActiveBackend();
        // The NFC push is set up only when the backend is loaded and NFC permission is granted;
        // onPause checks the same conditions before tearing it down.
        if (backend.isLoaded()) {
            if (hasNfcPermission()) {
                setupNfcControl();


            }
        }

    }

    @Override
    public void onPause() {
        Backend backend = BackendRegistry.getActiveBackend();
        if (backend.isLoaded()) {
            if (hasNfcPermission()) {
                tearDownNfcControl();
            }
        }

        // The brightness override is reset only while the backend reports that it is updating. In
        // every other case the window keeps whatever toggleScreenMaxBrightness last set.
        if (backend.isUpdating()) {
            restoreScreenBrightnessToUserDefault();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // mNextChangeDate is null until initTimer has run once, so the first start only sets up
        // the timer.
        if (mNextChangeDate != null) {
            if (mNextChangeDate.getTime() < ServerTime.getServerTimeMillis(getContext())) {
                updateTicketTemplate();
            }
        }
        initTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeCallbacks(mTemplateUpdateRunnable);
            mHandler = null;
        }
    }

    @Override
    public void onDestroy() {

        // This undoes the registration made in onCreateView. The mTicket check matters because
        // onCreateView registers nothing when the ticket was not found.
        if (mTicket != null && getContext() != null&&ConnectivityChangeReceiver.getInstance() != null) {
            getContext().unregisterReceiver(ConnectivityChangeReceiver.getInstance());
        }
            if (mHeader!=null){
                mHeader.refresh();
            }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The pager forwards page clicks here through setPageClickListener, and only clicks on a
        // WebView toggle the brightness.
        if (view instanceof WebView) {
            toggleScreenMaxBrightness();
        }
    }

    private TicketIdentification getTicketIdentFromExtras() throws NullPointerException {
        Bundle args = getArguments();
        if (args.containsKey(TICKET_REFERENCE)) {
            return (TicketIdentification) args.getParcelable(TICKET_REFERENCE);
        } else {
            throw new RuntimeException("No ticket_id found. You have to provide this argument here.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private boolean hasNfcPermission() {
        return (getActivity().getPackageManager().checkPermission(Manifest.permission.NFC, getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    private void toggleScreenMaxBrightness() {
        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
        // With no override set, screenBrightness is BRIGHTNESS_OVERRIDE_NONE, which is -1. The
        // first tap therefore sets it to 1.0 (full), and the next tap sets it back to -1, the
        // user's setting.
        if (layout.screenBrightness > 0) {
            layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        }
        getActivity().getWindow().setAttributes(layout);
    }

    private void restoreScreenBrightnessToUserDefault() {
        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
        layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getActivity().getWindow().setAttributes(layout);
    }

    /** ---------------------------------------------------------
     * -------------- NFC Handling --------------------------
     * The ticket content can be transmitted over NFC as a foreground NDEF push.
     * If NFC is not possible, the NFC logo is hidden; while the push is active, it is shown.
     */

    private void setupNfcControl() {
        if (isNfcControlPossible()) {
            mNfcAdapter = NfcUtil.getNfcAdapter(getActivity());
            if (mNfcAdapter != null) {
                // The message is built once, at resume time, so a change to the ticket content is
                // pushed only after the next pause and resume.
                mNfcAdapter.enableForegroundNdefPush(getActivity(), getTicketAsNefMessage());
                mNFCLogo.setVisibility(View.VISIBLE);
            }
            // no nfc adapter found. Maybe it is not initialized or not available
        } else {
            // nfc not possible to set up => remove the control
            mNFCLogo.setVisibility(View.GONE);
        }
    }

    private void tearDownNfcControl() {
        // mNfcAdapter is set only when setup found an adapter, so without one this does nothing;
        // the field is never cleared afterwards.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundNdefPush(getActivity());
            mNFCLogo.setVisibility(View.GONE);
        }
    }

    private boolean isNfcControlPossible() {
        return mTicket != null && mTicket.hasAztecContent() && NfcUtil.isAndroidBeamEnabled(getActivity());
    }

    private NdefMessage getTicketAsNefMessage() {
        byte[] ticketId;
        byte[] ticketContent;
        // setupNfcControl calls this only after isNfcControlPossible has confirmed Aztec content.
        // The fallback id "1" and payload "none" are therefore reached there only when the
        // purchase id is null.
        if (mTicket != null && mTicket.hasAztecContent() && mTicket.getPurchaseId() != null) {
            ticketId = mTicket.getPurchaseId().getBytes();
            ticketContent = mTicket.getAztecContent().getBytes();
        } else {
            ticketId = "1".getBytes();
            ticketContent = "none".getBytes();
        }

        //Record which represents the payload of the NDEFMessage
        NdefRecord textRecord = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, NFC_MIME_TYPE.getBytes(), ticketId, ticketContent);

        // Create the NDEF message from your records
        return new NdefMessage(new NdefRecord[]{textRecord});

    }

    /**
     * ---------------------------------------------------------
     * ------ update ticket template and relayout ticket -------
     * -------------- update content stuff -----------------------
     * Call this method ONLY if mPager and mHeader are not null! otherwise NPE
     */
    private void updateTicketTemplate() {
        mHeader.layoutViews();
        // The already parsed mMeta and mTemplate are reused, but the dynamic colour is read again,
        // so a period change that crosses into a new week picks up that week's colour.
        mPager.setup(getActivity(), mMeta, mTemplate, getDynamicColor());
    }


    protected void initTimer() {

        // Any update that is still pending is cancelled before a new one is scheduled.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTemplateUpdateRunnable);
        }

        // No update is scheduled for missing or expired meta, and mNextChangeDate keeps its
        // previous value.
        if (mMeta == null || mMeta.isTemplateExpired(getContext())){
        return;}

        // Schedule the next template update.
        int period = mTemplate.getContent().getLayout().getPeriod();

        // The extra 500 ms makes the update run just after the boundary. For example, a period
        // that begins at 60000 ms gives a change date of 60500, and with the server time at 59000
        // the delay below is 1500 ms.
        long lNextChangeDate = mMeta.getNextPeriodBegin(getContext(),period, true) + 500;
        mNextChangeDate = new Date(lNextChangeDate);

        // If the change date is not in the future, nothing is posted, and no update follows until
        // focus, onStart or another call runs initTimer again.
        if (mNextChangeDate.getTime() > ServerTime.getServerTimeMillis(getContext())) {
            long timerTime = mNextChangeDate.getTime() - ServerTime.getServerTimeMillis(getContext());

            // A new Handler on the calling thread's looper replaces the previous one, whose
            // callbacks were already removed at the top of this method.
            mHandler = new Handler();
            mTemplateUpdateRunnable = new Runnable() {
                @Override
                public void run() {

                    // On expiry the whole activity is finished, not just the fragment popped.
                    // Otherwise the views are laid out again and the next boundary is scheduled,
                    // which keeps a chain of single-shot posts going.
                    if (mMeta.isTemplateExpired(getContext())) {
                        mHandler.removeCallbacks(this);
                        getActivity().finish();
                    } else {
                        updateTicketTemplate();
                        initTimer();
                    }
                }
            };
            mHandler.postDelayed(mTemplateUpdateRunnable, timerTime);
        }



    }

}
