/*
 * Shows one ticket in an activity that is fixed to portrait and has no visible action bar.
 * showTicket wraps the ticket identification in a TicketReference extra and starts the activity in
 * a new task. onCreate reads that extra back, asks TickeosLibrary for the matching fragment, and
 * puts the fragment in the container on the back stack. A back-stack listener then finishes the
 * activity once no fragment is left. A TicketNotFoundException from the library is only logged,
 * and the container then stays empty.
 */
package de.rendavia.mobileshop.ticketmanager.ticket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference;
import de.rendavia.mobileshop.ticketkauf.mticket.receiver.ConnectivityChangeReceiver;
import de.rendavia.mobileshop.ticketmanager.R;
import de.rendavia.mobileshop.ticketmanager.TickeosLibrary;

public class TickeosTicketActivity extends AppCompatActivity {

    private static final String TAG = TickeosTicketActivity.class.getSimpleName();

    public static final String TICKET_REFERENCE = "ticket_reference";

    private TicketIdentification mTicketIdendtification;

    public static void showTicket(Context context, TicketIdentification ticketIdentification) throws TicketNotFoundException {
        Intent intent = new Intent(context, TickeosTicketActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
        // activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TicketReference ticketRef=new TicketReference(ticketIdentification);
        LogCat.e(TAG,"TicketRef.getHost: "+ticketRef.getHost());
        // The key must match the one getTicketIdentFromExtras reads in onCreate.
        intent.putExtra(TICKET_REFERENCE, ticketRef);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is set up before super.onCreate, so anything restored during super.onCreate,
        // such as a recreated fragment, finds the library ready.
        TickeosLibrary.initSdk(this);
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && actionBar.isShowing()) {
            actionBar.hide();
        }

        // This throws a RuntimeException when the extra is absent, so the activity has to be
        // started through showTicket or with the same key.
        mTicketIdendtification = getTicketIdentFromExtras();
        setContentView(R.layout.tickeos_ticket_activity_layout);
        try {
            TickeosTicketFragment ticketFragment = TickeosLibrary.getTicketFragment(this,mTicketIdendtification);
            // Create new fragment and transaction
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack
            transaction.replace(R.id.ticket_fragment_container, ticketFragment);
            // Because the fragment is on the back stack, pressing back pops it instead of closing
            // the activity at once; the listener below then finishes the activity.
            transaction.addToBackStack(TickeosTicketFragment.TAG);
            // Commit the transaction
            transaction.commit();

            // Close this activity once no fragment is left (listen on back stack changes).
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                public void onBackStackChanged()
                {
                    // This counts attached fragments, not back-stack entries, so any fragment that
                    // is still attached keeps the activity open.
                    if(getSupportFragmentManager().getFragments().size() == 0)
                    {
                        finish();
                    }
                }
            });
        } catch (TicketNotFoundException e) {
            LogCat.e(TAG,e.getMessage());
        }


        // This is registered on the application context, so the registration is not tied to this
        // activity's lifetime.
        // Any earlier registration is dropped first, so only one stays.
        try {
            getApplicationContext().unregisterReceiver(ConnectivityChangeReceiver.getInstance());
        } catch (IllegalArgumentException e) {
            // not registered yet
        }
        getApplicationContext().registerReceiver(ConnectivityChangeReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }


    private TicketIdentification getTicketIdentFromExtras(){
        // If the intent carries no extras at all, args is null and containsKey fails with a
        // NullPointerException before the check below is reached.
        Bundle args = getIntent().getExtras();
        if (args.containsKey(TICKET_REFERENCE))
        {
            return (TicketIdentification) args.getParcelable(TICKET_REFERENCE);
        }else
        {
            throw new RuntimeException("No ticket_id found. You have to provide this argument here.");
        }
    }



    /**
     * This checked exception is created only inside this package, because the constructor is
     * package-private. Its message embeds the ticket id that was passed in.
     */
    public static class TicketNotFoundException extends  Exception
    {
        private static final long serialVersionUID = 6103082174975999362L;

        TicketNotFoundException(String ticketId) {
            super("Ticket with id " + ticketId + " does not exist or has no template");
        }
    }

}
