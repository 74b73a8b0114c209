/*
 * Runs a reward redemption screen: each reward card, when tapped, compares the balance shown on
 * screen with a fixed cost, asks for a payout account or player ID in a dialog, and files a
 * withdrawal request in Firebase Realtime Database. onCreateView binds the views, reads the stored
 * user name from SharedPreferences, attaches a long-lived balance listener to the database root
 * and installs one click handler per card. Each handler follows the same path: confirm, read the
 * user's data once, and only when no open request is found write the entered ID, a reward label
 * and a date under WithdrawRequest/Withdraw/<userName>, then pass the cost to the balance update
 * under UserDetails/<userName>/Amount. The userName field is the database key shared by every
 * handler, and the listener attached in onCreateView is detached in onDestroyView.
 */
package app.redeem;

import static app.util.SnapshotHelper.buildDateString;
import static app.util.SnapshotHelper.deductBalance;
import static app.util.SnapshotHelper.findChild;
import static app.util.SnapshotHelper.getChildValue;
import static app.util.SnapshotHelper.getPoints;
import static app.util.SnapshotHelper.getUserRef;
import static app.util.SnapshotHelper.isInputEmpty;
import static app.util.SnapshotHelper.saveAmount;
import static app.util.SnapshotHelper.saveUserId;
import static app.util.SnapshotHelper.showSnackbar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.brilalor.rewards_credite.R;

import java.util.Calendar;

/**
 * Fragment that owns the redemption cards; all of its behaviour is set up in onCreateView, and the
 * two static helpers are called from inside the database callbacks with the fragment passed in.
 */
public class RedeemFragment extends Fragment {
    /**
     * Key for this user's nodes under both WithdrawRequest/Withdraw and UserDetails. It is set in
     * onCreateView before any click handler is installed, so every handler and every database
     * callback reads the same value.
     */
    public String userName;
    /**
     * Kept in a field so onDestroyView can detach the exact instance attached to the database root
     * in onCreateView; a new instance is created on every onCreateView call.
     */
    public WalletBalanceListener balanceListener;

    /**
     * pointsText is what every click handler reads through getPoints to decide whether a reward is
     * affordable; usernameText receives the stored user name in onCreateView.
     */
    public TextView pointsText, totalDollarText, totalRupeeText, homePagePointsText, usernameText, gmailText;
    /**
     * One card per reward. The cost each handler checks and charges is set in that handler's own
     * amount line, for example 1500 for paytm1000Card and 50000 for royalPass3770Card, so read
     * that line rather than the field name when changing prices.
     */
    public CardView paytm1000Card, paytm5000Card, paytm10000Card, google1100Card, google5500Card, google11000Card, pubg3770Card,pubg7500Card ,
            freeFire4000Card, freeFire8000Card, pubg15000Card, freeFire16000Card,paypal6700Card,lords4000Card,lords8000Card,lords16000Card,
            paypal19000Card,paypal43000Card
            ,royalPass3770Card,royalPass7500Card,royalPass15000Card,elitePass3770Card,
            elitePass7500Card,elitePass15000Card;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay public and parameterless; all setup happens in onCreateView instead.
     */
    public RedeemFragment() {
    }

    /**
     * Builds the view, shows a notice when no network is active, loads the user name, starts the
     * balance listener and wires every reward card, then returns the inflated view to the
     * framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_redeem, container, false);
        // Every id looked up here must exist in fragment_redeem; findViewById returns null for a
        // missing id, and the later setOnClickListener call on that card would then throw.
        elitePass3770Card=view.findViewById(R.id.elitepass3770);
        elitePass7500Card=view.findViewById(R.id.elitepass7500);
        elitePass15000Card=view.findViewById(R.id.elitepass15000);
        royalPass3770Card=view.findViewById(R.id.royelpass3770);
        royalPass7500Card=view.findViewById(R.id.royelpass7500);
        royalPass15000Card=view.findViewById(R.id.royelpass15000);
        paytm1000Card = view.findViewById(R.id.paytm1000);
        paytm5000Card = view.findViewById(R.id.paytm5000);
        paytm10000Card = view.findViewById(R.id.paytm10000);
        google1100Card = view.findViewById(R.id.google1100);
        google5500Card = view.findViewById(R.id.google5500);
        google11000Card = view.findViewById(R.id.google11000);
        pubg3770Card = view.findViewById(R.id.pubg3770);
        pubg7500Card=view.findViewById(R.id.pubg7500);
        freeFire4000Card = view.findViewById(R.id.freefire4000);
        freeFire8000Card = view.findViewById(R.id.freefire8000);
        homePagePointsText = view.findViewById(R.id.HomePageMainPointId1);
        usernameText = view.findViewById(R.id.usernameid1);
        gmailText = view.findViewById(R.id.gmailidtext1);
        pubg15000Card = view.findViewById(R.id.pubg15000);
        freeFire16000Card = view.findViewById(R.id.freefire16000);
        paypal6700Card=view.findViewById(R.id.paypal6700);
        paypal19000Card=view.findViewById(R.id.paypal19000);
        paypal43000Card=view.findViewById(R.id.paypal43000);
        lords4000Card=view.findViewById(R.id.lords4000);
        lords8000Card=view.findViewById(R.id.lords8000);
        lords16000Card=view.findViewById(R.id.lords16000);
        // pointsText is the balance source for every affordability check below, so whatever text
        // it holds decides which cards let the user continue.
        pointsText = view.findViewById(R.id.WithdrawhPageMainPoint);
        TextView BitcoinText=view.findViewById(R.id.bitcointext);
        TextView bKashText=view.findViewById(R.id.bkashtext);
        TextView RocketText=view.findViewById(R.id.rockettext);
        totalRupeeText = view.findViewById(R.id.TotalRupee);
        totalDollarText = view.findViewById(R.id.TotalDollar);
        ImageView icon1=view.findViewById(R.id.MethodIcon1);
        ImageView icon2=view.findViewById(R.id.MethodIcon2);
        ImageView icon3=view.findViewById(R.id.MethodIcon3);
        ImageView icon4=view.findViewById(R.id.MethodIcon4);
        TextView methodText1=view.findViewById(R.id.Methodtext1);
        TextView methodText2=view.findViewById(R.id.Methodtext2);
        TextView methodText3=view.findViewById(R.id.Methodtext3);
        TextView methodText4=view.findViewById(R.id.Methodtext4);
        CardView dollar5cardbutton=view.findViewById(R.id.dollarCardButtonId5);
        CardView dollar10cardbutton=view.findViewById(R.id.dollarCardButtonId10);
        CardView dollar15cardbutton=view.findViewById(R.id.dollarCardButtonId15);
        CardView dollar20cardbutton=view.findViewById(R.id.dollarCardButtonId20);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached;
        // the same lookup is done by checkInternetConnection for callers outside this method.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that null is the one
        // case below that shows anything to the user.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            }
        } else {
            // A ProgressDialog is used as a plain notice. Setup does not wait for it: the user
            // name, balance listener and card handlers below are installed whether or not a
            // network is present.
            ProgressDialog builder = new ProgressDialog(getContext());
            builder.setTitle("No connection");
            builder.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
            builder.setMessage("Please turn on your internet or wifi connection");
            builder.show();
        }
        // MODE_PRIVATE keeps the preference file to this app; the file name and the UserName key
        // must match wherever the name is saved, or the fallback below is used.
        final SharedPreferences sizeKeeper = getActivity().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);

        // When no UserName entry exists, the fallback text is shown and also becomes the database
        // key that every handler reads from and writes under.
        userName = sizeKeeper.getString("UserName", "value not find");
        usernameText.setText(userName);
        // Root reference of the default database; onDestroyView removes the listener from this
        // same root, so both places must keep using getReference() with no path.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // The listener receives this fragment. Attached with addValueEventListener, it is called
        // once with the current data and again on every change anywhere beneath the root until it
        // is removed in onDestroyView.
        balanceListener = new WalletBalanceListener(this);
        databaseReference.addValueEventListener(balanceListener);

        // Every card handler below has this shape. They differ only in the cost, the input hint,
        // the dialog message, the child name that stores the typed ID and the reward label; this
        // one charges 4000 and stores the ID under lords_user_id.
        lords4000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance for the check comes from the text on screen, not from the database;
                // the database balance is read later, inside the one-time read, for the deduction.
                int points = getPoints(pointsText);
                int amount=4000;
                // pub is the same number as amount after a round trip through text (4000 becomes
                // "4000" and back to 4000), so the check is simply points >= 4000.
                int pub=Integer.parseInt(String.valueOf(amount));
                // The boundary is inclusive: a shown balance of exactly 4000 opens the dialog,
                // while 3999 goes to the Not enough balance snackbar.
                if(points>= pub){
                    // A new EditText is made on every click, so text typed into an earlier dialog
                    // never carries over to the next one.
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter lords user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Both buttons close the dialog when pressed, SURE included even when the
                    // input check below fails, so the user has to tap the card again to retry.
                    builder.setMessage("lords 50 Diamonds")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Empty input ends the click here, before any database read, so
                                // nothing is written and the balance is not touched.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                // Every child path used in this callback is relative to the
                                // reference getUserRef returns, and the snapshot data mirrors that
                                // same location.
                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                // A one-time read: the callback runs once with the current data
                                // and is then dropped, unlike balanceListener, which stays
                                // attached.
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // A non-null result counts as an open request and blocks a
                                        // new one. A new request writes a Date child under
                                        // WithdrawRequest/Withdraw/<userName>, the same node names
                                        // passed here, so a second tap after success lands in the
                                        // Failed dialog.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            // Calendar.MONTH is zero-based, so the month passed to
                                            // buildDateString is 0 for January and 11 for
                                            // December; the day and year are the usual calendar
                                            // numbers.
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // lords_user_id holds what the user typed, beside the
                                            // Amount and Date children written for the same user.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("lords_user_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // The value stored as Amount in the request is text
                                            // naming the reward, not the number charged; the
                                            // number only goes to the balance update below.
                                            saveAmount(withdrawHistory, userName, "Amount", "lords 50 Diamonds");

                                            // This Date write is what the open-request check at
                                            // the top of this callback finds on the next attempt.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            // This local is a DatabaseReference and, inside this
                                            // listener, hides the int points declared in onClick.
                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // The cost goes in as the text "4000", together with
                                            // the stored Amount read from this same snapshot, so
                                            // the update works from the database balance rather
                                            // than the on-screen one.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            // Shown as soon as the writes are issued; setValue is
                                            // asynchronous and this code does not wait for the
                                            // writes to finish.
                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // An open request means nothing is written in this
                                            // branch and the balance stays as it was; the dialog
                                            // only informs the user.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    // When the read is cancelled, nothing is written and no
                                    // request is filed.
                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // With too small a shown balance, no dialog opens; the red snackbar appears on
                    // the activity's content view for the long duration.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Handler for the smallest Paypal reward: it charges 6700, asks for an email address and
        // stores it under the child named Paypal Gmail.
        paypal6700Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // The cost is 6700, so a shown balance of 6700 passes and 6699 does not.
                int amount=6700;
                int pub=Integer.parseInt(String.valueOf(amount));
                // pub equals amount here as in every handler, so this compares the shown balance
                // with 6700.
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Paypal email");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The dialog message names the reward; the label stored in the database below
                    // is a separate string and is written as Paypal 0.50$.
                    builder.setMessage("$0.50 Paypal ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty email stops here with nothing read or written; the
                                // dialog is already closed, so a retry starts from the card again.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                // Fetches the user's data once at the time SURE is pressed, so the
                                // open-request check and the balance used for the deduction come
                                // from one snapshot.
                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Blocks a second Paypal request while any earlier request
                                        // of any reward type still has its Date child, since every
                                        // handler writes Date at the same place.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The Paypal email goes into the child Paypal Gmail;
                                            // the three Paypal handlers share this child name.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("Paypal Gmail");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Paypal 0.50$ is the text admins see as the requested
                                            // reward in this user's withdraw record.
                                            saveAmount(withdrawHistory, userName, "Amount", "Paypal 0.50$");

                                            // Date is written after the ID and label, so a record
                                            // that has a Date also has both of the other children
                                            // requested.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "6700" as text and the stored Amount from the
                                            // snapshot taken when SURE was pressed.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            // Confirms the request to the user once all four
                                            // writes have been issued.
                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Reached when an open request exists; no Paypal data
                                            // is stored and the balance is not changed.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Shown balance below 6700 leads only to this snackbar; nothing else happens
                    // on this tap.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Middle Paypal reward: charges 19000 and stores the email under Paypal Gmail with the
        // label Paypal 2.00$.
        paypal19000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A balance of 19000 or more is required, compared against the number shown in
                // pointsText.
                int amount=19000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Paypal email");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message shown above the email field; the input hint reuses the Paypal email
                    // wording of the other Paypal cards.
                    builder.setMessage("$2.00 Paypal ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // With an empty field the click ends before getUserRef is called,
                                // so no read happens at all.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // The check reads the same Date node that the success
                                        // branch writes, which keeps each user to one open request
                                        // across all cards.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Overwrites any email stored earlier under Paypal
                                            // Gmail for this user, since the path has no
                                            // per-request key.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("Paypal Gmail");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Paypal 2.00$ is stored as text in Amount, replacing
                                            // any label left from a previous request at this path.
                                            saveAmount(withdrawHistory, userName, "Amount", "Paypal 2.00$");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "19000" and the stored balance read from this
                                            // snapshot; the on-screen value checked in onClick is
                                            // not used here.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            // Success dialog from the static helper, built with
                                            // this fragment's context.
                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Any existing Date under this user's withdraw node
                                            // lands here, whatever reward created it.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Too low a shown balance for 19000 ends the click with this snackbar.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Largest Paypal reward: charges 43000, stores the email under Paypal Gmail and labels the
        // request Paypal 5.00$.
        paypal43000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A shown balance of 43000 passes the check below; 42999 falls to the snackbar at
                // the end of this handler.
                int amount=43000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Paypal email");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The message describes the payout; the stored label below is written
                    // separately as Paypal 5.00$.
                    builder.setMessage("$5.00 Paypal ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty email field ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                // A single read so the open-request check and the deduction both
                                // see the database state as it was when SURE was pressed.
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null means this user has no Date under
                                        // WithdrawRequest/Withdraw yet, so a new request may be
                                        // filed.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            // These three values are read from the device clock
                                            // and locale calendar at the moment the snapshot
                                            // arrives.
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Same Paypal Gmail child as the smaller Paypal
                                            // rewards, so only the label and cost tell these
                                            // requests apart.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("Paypal Gmail");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Paypal 5.00$ goes into the Amount child of the
                                            // withdraw record as text.
                                            saveAmount(withdrawHistory, userName, "Amount", "Paypal 5.00$");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "43000" as text with the stored Amount from
                                            // this snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // With an open request, the user is told to wait and
                                            // no writes are made.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 43000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Smallest Paytm reward: asks for a Paytm number and stores it under PaytmNo; the cost
        // used below is 1500.
        paytm1000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // This handler charges 1500, so a shown balance of 1500 opens the dialog and 1499
                // shows the snackbar.
                int amount=1500;
                int pub=Integer.parseInt(String.valueOf(amount));
                // pub is 1500 after the text round trip, the same as amount.
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Paytm no");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message names the payout; the label stored later is the separate text Paytm
                    // 10 rupee.
                    builder.setMessage("₹ 10 Paytm ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty Paytm number ends the click here with no read or write.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                // One-time read of the user's data; the write paths below are
                                // built from this same reference.
                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Same open-request rule as every card: a Date under this
                                        // user's withdraw node stops a new request.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The Paytm number is stored under PaytmNo; all three
                                            // Paytm handlers use this child name.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PaytmNo");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Paytm 10 rupee is the label saved as Amount in the
                                            // withdraw record.
                                            saveAmount(withdrawHistory, userName, "Amount", "Paytm 10 rupee");

                                            // Writing Date marks the request as open for the check
                                            // at the top of this callback on the next attempt.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "1500" and the stored balance from the
                                            // snapshot, not the shown balance checked earlier.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            // Success is reported once the writes are issued,
                                            // without waiting for them to complete.
                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // No Paytm data is stored in this branch because an
                                            // open request already exists.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 1500.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Paytm reward that charges 5000 and stores the number under PaytmNo with the label Paytm
        // 50 rupee.
        paytm5000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A shown balance of 5000 is enough; the comparison below is inclusive.
                int amount=5000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Paytm no");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message above the Paytm number field for this reward.
                    builder.setMessage("₹ 50 Paytm ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Leaves the handler on an empty number before any database
                                // access.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                // The snapshot from this reference supplies both the open-request
                                // check and the balance for the deduction.
                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // A null result lets the request through; anything else
                                        // shows the Failed dialog below.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // PaytmNo is overwritten with the newly typed number.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PaytmNo");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Paytm 50 rupee is stored as the reward label.
                                            saveAmount(withdrawHistory, userName, "Amount", "Paytm 50 rupee");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "5000" with the stored Amount read from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Open request present: the user is told to wait and
                                            // nothing is written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar when the shown balance is below 5000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Largest Paytm reward: charges 10000, stores the number under PaytmNo and labels the
        // request Paytm 100 rupee.
        paytm10000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Needs a shown balance of at least 10000; 9999 is refused with the snackbar.
                int amount=10000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Paytm no");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message shown with the Paytm number field.
                    builder.setMessage("₹ 100 Paytm ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty field ends the click with nothing read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                // The reference used both for the one-time read and for building
                                // every write path below.
                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Keeps each user to one open request: a Date left by any
                                        // earlier request blocks this one.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // PaytmNo receives the typed number, shared with the
                                            // smaller Paytm rewards.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PaytmNo");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Paytm 100 rupee becomes the Amount text of the
                                            // withdraw record.
                                            saveAmount(withdrawHistory, userName, "Amount", "Paytm 100 rupee");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "10000" as text along with the stored balance
                                            // from the snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Reached only when an open request exists; nothing
                                            // changes in the database.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 10000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Smallest Google Play reward: asks for a Gmail address, stores it under the child email
        // and charges 1500.
        google1100Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost here is 1500, the same cost as the smallest Paytm reward.
                int amount=1500;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter your gmail");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message for the Google Play payout; the stored label is written separately
                    // as google play 10 rupee.
                    builder.setMessage("₹ 10 Google Play ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty email ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                // A single read at the moment SURE is pressed, shared by the check
                                // and the deduction.
                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // A Date already present under this user's withdraw node
                                        // sends the flow to the Failed dialog.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The Gmail address goes into the child email; all
                                            // three Google Play handlers use it.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("email");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // google play 10 rupee is stored as the reward label
                                            // in Amount.
                                            saveAmount(withdrawHistory, userName, "Amount", "google play 10 rupee");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "1500" and the balance stored in the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // With an open request, no Google Play data is
                                            // written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar when the shown balance is under 1500.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Google Play reward that charges 5500 and stores the email under email with the label
        // google play 50 rupee.
        google5500Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A shown balance of 5500 passes; 5499 does not.
                int amount=5500;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter your gmail");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message above the Gmail field for this payout.
                    builder.setMessage("₹ 50 Google Play ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Empty input ends the click with nothing read or written.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null means no open request, so the four writes below are
                                        // issued.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Writes the typed address to email, replacing any
                                            // earlier one for this user.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("email");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // google play 50 rupee is the Amount label for this
                                            // request.
                                            saveAmount(withdrawHistory, userName, "Amount", "google play 50 rupee");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "5500" with the stored Amount from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Open request found; the dialog explains the wait and
                                            // nothing is stored.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 5500.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Largest Google Play reward: charges 11000 and labels the request google play 100 rupee.
        google11000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Requires a shown balance of at least 11000.
                int amount=11000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter your gmail");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message shown with the Gmail input for this reward.
                    builder.setMessage("₹ 100 Google Play ")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty address ends the click before any database work.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Same open-request rule as the other cards, keyed by
                                        // userName.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Stores the address under email as the two smaller
                                            // Google Play rewards do.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("email");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // google play 100 rupee is written as the request's
                                            // label.
                                            saveAmount(withdrawHistory, userName, "Amount", "google play 100 rupee");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "11000" as text plus the stored balance read
                                            // from this snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // No writes when an open request exists.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar when the shown balance is below 11000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // First PUBG UC reward: asks for a player ID, stores it under PUBG_User_id and charges
        // 6000.
        pubg3770Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // This handler's cost is 6000, so a shown balance of 6000 opens the dialog.
                int amount=6000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The message and the stored label are the same text, PUBG 66 UC.
                    builder.setMessage("PUBG 66 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty player ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Blocks the request when a Date from any earlier request
                                        // is still present for this user.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // PUBG_User_id is shared by every PUBG, Royal Pass and
                                            // Elite Pass handler, so each new request overwrites
                                            // the ID left by the previous one.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 66 UC is stored as text in Amount.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 66 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "6000" with the stored balance from the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Open request found; the PUBG ID is not written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 6000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // PUBG reward that charges 12000 and labels the request PUBG 132 UC.
        pubg7500Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A shown balance of 12000 or more is needed to continue.
                int amount=12000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message shown above the player ID field.
                    builder.setMessage("PUBG 132 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Empty input ends the click with nothing read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null lets a new request through; non-null shows the
                                        // Failed dialog.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Stores the typed ID under PUBG_User_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 132 UC is written as the request's Amount text.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 132 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "12000" and the stored balance from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Nothing is written when an open request exists.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 12000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Largest plain PUBG UC reward: charges 18000 and labels the request PUBG 198 UC.
        pubg15000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 18000; the check below compares the shown balance with it inclusively.
                int amount=18000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message above the player ID field for this reward.
                    builder.setMessage("PUBG 198 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // One open request per user: a Date under this user's
                                        // withdraw node stops this one.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The player ID goes into PUBG_User_id like the other
                                            // PUBG handlers.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 198 UC is stored as the reward label.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 198 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "18000" with the stored Amount from the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // With an open request, no data is written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance below 18000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Charges 50000, the highest cost of any card here; the dialog says Royal Pass but the
        // label stored below is PUBG 32 UC, the same label elitePass3770Card stores, so withdraw
        // records from these two cards carry identical text.
        royalPass3770Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A shown balance of 50000 passes; 49999 shows the snackbar.
                int amount=50000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The dialog message is Royal Pass, while the database receives PUBG 32 UC as
                    // the label.
                    builder.setMessage("Royal Pass")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty player ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Same open-request check on the Date node as every other
                                        // card.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The player ID shares PUBG_User_id with the PUBG and
                                            // Elite Pass handlers.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // The stored label is PUBG 32 UC, not Royal Pass, so
                                            // the record does not carry the name shown in the
                                            // dialog.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 32 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "50000" as text with the stored balance from
                                            // this snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // An open request means nothing is written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 50000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Charges 7500 and stores the label PUBG 63 UC; elitePass7500Card does exactly the same,
        // so the two cards behave identically.
        royalPass7500Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 7500; a shown balance of 7500 is enough.
                int amount=7500;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both PUBG 63 UC.
                    builder.setMessage("PUBG 63 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty player ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null means no open request; the writes below then run.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Stores the ID under PUBG_User_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 63 UC is written as the Amount label.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 63 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "7500" and the stored balance from the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Open request found; nothing changes in the database.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance below 7500.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Charges 15000 with the label PUBG 126 UC, the same cost and label as elitePass15000Card.
        royalPass15000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Requires a shown balance of at least 15000.
                int amount=15000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both PUBG 126 UC.
                    builder.setMessage("PUBG 126 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click with nothing read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Blocks a new request while this user's withdraw node
                                        // still holds a Date.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Player ID goes into PUBG_User_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 126 UC is written as the label.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 126 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "15000" with the stored balance from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // No writes when an open request exists.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar when the shown balance is under 15000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Charges 3770 and stores the label PUBG 32 UC, the same label royalPass3770Card writes at
        // a cost of 50000.
        elitePass3770Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 3770; a shown balance of 3770 passes and 3769 does not.
                int amount=3770;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both PUBG 32 UC.
                    builder.setMessage("PUBG 32 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // A Date left by any earlier request sends this click to
                                        // the Failed dialog.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The ID is written to PUBG_User_id, shared with the
                                            // other PUBG-style handlers.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 32 UC is stored as text in Amount.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 32 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "3770" and the stored balance from the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Open request present; nothing is written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance below 3770.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Charges 7500 with the label PUBG 63 UC, matching royalPass7500Card in every respect.
        elitePass7500Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 7500, compared inclusively with the shown balance.
                int amount=7500;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both PUBG 63 UC.
                    builder.setMessage("PUBG 63 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Empty input ends the click here.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null lets the request through; otherwise the Failed
                                        // dialog shows.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Stores the ID under PUBG_User_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 63 UC becomes the Amount label.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 63 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "7500" as text with the stored balance.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // An open request means no writes.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 7500.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Charges 15000 with the label PUBG 126 UC, matching royalPass15000Card.
        elitePass15000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Requires at least 15000 shown.
                int amount=15000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Pubg user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both PUBG 126 UC.
                    builder.setMessage("PUBG 126 UC")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Same Date-based open-request check as every card.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Writes the ID under PUBG_User_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("PUBG_User_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // PUBG 126 UC is stored as the label.
                                            saveAmount(withdrawHistory, userName, "Amount", "PUBG 126 UC");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "15000" and the stored balance from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Nothing is written when a request is still open.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance below 15000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });

        // First Free Fire reward: asks for a player ID, stores it under Freefire_user_id and
        // charges 4000.
        freeFire4000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 4000, the same as lords4000Card.
                int amount=4000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Freefire user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both Freefire 50 Diamonds.
                    builder.setMessage("Freefire 50 Diamonds")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // A Date under this user's withdraw node, left by any
                                        // reward type, blocks this request.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Freefire_user_id is shared by all three Free Fire
                                            // handlers.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("Freefire_user_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Freefire 50 Diamonds is written as the Amount label.
                                            saveAmount(withdrawHistory, userName, "Amount", "Freefire 50 Diamonds");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "4000" with the stored balance from the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // Open request found; the Free Fire ID is not written.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 4000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Free Fire reward that charges 8000 and labels the request Freefire 100 Diamonds.
        freeFire8000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // A shown balance of 8000 or more is required.
                int amount=8000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Freefire user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both Freefire 100 Diamonds.
                    builder.setMessage("Freefire 100 Diamonds")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Empty input ends the click with nothing read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null means no open request exists, so the writes
                                        // proceed.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Stores the ID under Freefire_user_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("Freefire_user_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Freefire 100 Diamonds is stored as the label.
                                            saveAmount(withdrawHistory, userName, "Amount", "Freefire 100 Diamonds");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "8000" with the stored balance from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // No writes while a request is open.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance below 8000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Lords reward that charges 8000; it stores the ID under the child lords, a different key
        // from lords_user_id used by lords4000Card, because database keys are matched as exact
        // strings.
        lords8000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 8000, the same as freeFire8000Card.
                int amount=8000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter lords user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both lords 100 Diamonds.
                    builder.setMessage("lords 100 Diamonds")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Same open-request check on the Date node as the other
                                        // cards.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The typed ID goes into the child lords for this
                                            // reward.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("lords");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // lords 100 Diamonds is written as the Amount label.
                                            saveAmount(withdrawHistory, userName, "Amount", "lords 100 Diamonds");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "8000" and the stored balance from the
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // An open request means nothing is stored.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 8000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Largest Free Fire reward: charges 16000 and labels the request Freefire 200 Diamonds.
        freeFire16000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Requires a shown balance of at least 16000.
                int amount=16000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter Freefire user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Message and stored label are both Freefire 200 Diamonds.
                    builder.setMessage("Freefire 200 Diamonds")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // Empty input ends the click before any database work.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Null lets the request through; otherwise the Failed
                                        // dialog shows.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // Stores the ID under Freefire_user_id.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("Freefire_user_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // Freefire 200 Diamonds becomes the Amount label.
                                            saveAmount(withdrawHistory, userName, "Amount", "Freefire 200 Diamonds");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "16000" with the stored balance from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // No writes while a request is open.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance below 16000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });
        // Largest lords reward: charges 16000. Its hint, message, ID key and label strings contain
        // runs of spaces, and those strings are used exactly as written.
        lords16000Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int points = getPoints(pointsText);
                // Cost 16000, the same as freeFire16000Card.
                int amount=16000;
                int pub=Integer.parseInt(String.valueOf(amount));
                if(points>= pub){
                    EditText edit = new EditText(getContext());
                    edit.setHint("Enter   lords user id");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The message text starts with two spaces, which also appear in the label
                    // stored below.
                    builder.setMessage("  lords 200 Diamonds")
                            .setView(edit)
                            .setPositiveButton("SURE", (dialog, which) -> {
                                // An empty ID ends the click before any read.
                                if (isInputEmpty(edit, "")) {
                                    showSnackbar(RedeemFragment.this, android.R.id.content, "Faild!  Please fill payment method", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                                    return;
                                }

                                DatabaseReference database = getUserRef(RedeemFragment.this);
                                database.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot data) {
                                        // Same Date-based open-request check as every card.
                                        Object name = findChild(data.child("WithdrawRequest").child("Withdraw"), userName, "Date");

                                        if (name == null) {
                                            Calendar calendar = Calendar.getInstance();
                                            int date = calendar.get(Calendar.DATE);
                                            int month = calendar.get(Calendar.MONTH);
                                            int year = calendar.get(Calendar.YEAR);

                                            // The key here begins with two spaces, so it is a
                                            // distinct child from lords_user_id written by
                                            // lords4000Card and from lords written by
                                            // lords8000Card.
                                            DatabaseReference root = database.child("WithdrawRequest").child("Withdraw").child(userName).child("  lords_user_id");
                                            saveUserId(edit, root);

                                            DatabaseReference withdrawHistory = database.child("WithdrawRequest").child("Withdraw");
                                            // The stored label keeps its two leading spaces, so it
                                            // does not compare equal to lords 200 Diamonds without
                                            // them.
                                            saveAmount(withdrawHistory, userName, "Amount", "  lords 200 Diamonds");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(buildDateString(date, "|", month, "|", year));

                                            DatabaseReference points = database.child("UserDetails").child(userName).child("Amount");

                                            // Passes "16000" and the stored balance from this
                                            // snapshot.
                                            deductBalance(String.valueOf(amount), getChildValue(data.child("UserDetails"), userName, "Amount"), points);

                                            showWithdrawSuccess(RedeemFragment.this);
                                        } else {
                                            // An open request means no writes for this reward.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!")
                                                    .setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!")
                                                    .setPositiveButton("Ok", (dialog, which) -> {

                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {

                                    }
                                });
                            })
                            .setNegativeButton("EDIT", (dialog, which) -> {
                            }).show();
                }
                else{
                    // Snackbar for a shown balance under 16000.
                    showSnackbar(RedeemFragment.this, android.R.id.content, "Not enough balance", BaseTransientBottomBar.LENGTH_LONG, Color.RED);
                }
            }
        });



        // The framework attaches this view; the click handlers above stay bound to the cards
        // inside it.
        return view;
    }

    /**
     * Static version of the offline check in onCreateView that takes the fragment as an argument;
     * the fragment must be attached, because both getActivity and getContext are used and a
     * detached fragment returns null from them.
     */
    public static void checkInternetConnection(RedeemFragment fragment) {
        ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no network is active; only that case shows the notice below.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            }
        } else {
            // Shows the same No connection notice as onCreateView, using the given fragment's
            // context.
            ProgressDialog builder = new ProgressDialog(fragment.getContext());
            builder.setTitle("No connection");
            builder.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
            builder.setMessage("Please turn on your internet or wifi connection");
            builder.show();
        }

    }


    /**
     * Runs when the fragment's view is torn down, possibly long before the fragment itself is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        // The superclass call comes first as the Fragment lifecycle requires for this callback.
        super.onDestroyView();
        // Uses the same root reference and the same listener instance that onCreateView attached;
        // detaching from a different reference would leave the listener running and still
        // receiving root updates after these views are gone.
        FirebaseDatabase.getInstance().getReference().removeEventListener(balanceListener);
    }

    /**
     * Static so the anonymous database callbacks can call it with the fragment passed in; it shows
     * a dialog with only a title and an OK button handled by EmptyDialogListener.
     */
    public static void showWithdrawSuccess(RedeemFragment fragment) {
        // fragment.getContext() must be non-null, so the fragment has to still be attached when
        // the one-time read delivers its result.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle("Withdraw Success")
                .setPositiveButton("Ok", new EmptyDialogListener(fragment)).show();
    }
}
