/*
 * Runs the referral screen. It shows the saved user name as the invite code and lets the user copy
 * it or share a text invite through the system chooser. It also keeps the per-referral point value
 * and the user's referral total in step with the Firebase database. onCreateView wires every
 * button and registers one value listener on the database root. onDestroyView removes that same
 * listener object, so the field holding it has to be set first. The three social buttons and the
 * share card send the same message, built from userName.
 */
package app.redeem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.brilalor.rewards_credite.R;

public class ReferFragment extends Fragment{
    public TextView referCodeText,totalReferText,pointText;
    public ImageView copyButton,whatsappButton,facebookButton,messengerButton;
    public CardView shareLinkButton;
    public Animation blinkAnimation;
    /**
     * Filled from the SaveUserName preferences. When no name was saved it holds the fallback text,
     * which is then shown as the code and also used as the database key.
     */
    public String userName;
    /**
     * Kept in a field so onDestroyView can unregister exactly the instance added in onCreateView.
     */
    public ValueEventListener referListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater items, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View views=items.inflate(R.layout.fragment_refer,container,false);

        // Id
        referCodeText=views.findViewById(R.id.ReferPageReferCodeTextId);
        totalReferText=views.findViewById(R.id.TotalReferTextId);
        pointText=views.findViewById(R.id.ReferPointTextId);
        copyButton=views.findViewById(R.id.ReferPageReferCodeCopyId);
        shareLinkButton=views.findViewById(R.id.ReferPageShareLinkButtonId);
        facebookButton=views.findViewById(R.id.facebook);
        messengerButton=views.findViewById(R.id.messenger);
        whatsappButton=views.findViewById(R.id.whatsapp);

        // Listener

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Each social button opens the generic share chooser rather than a specific app.
               // All three go through shareReferCode, so changing the message there changes it for
               // every one of them.
               shareReferCode(ReferFragment.this);
            }
        });

        messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReferCode(ReferFragment.this);
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReferCode(ReferFragment.this);
            }
        });
        // One animation object is shared: it is started on the share card now and again on each
        // copy or share tap.
        blinkAnimation=AnimationUtils.loadAnimation(getContext(),R.anim.animation);
        shareLinkButton.startAnimation(blinkAnimation);
        SharedPreferences prefs=getActivity().getSharedPreferences("SaveUserName",Context.MODE_PRIVATE);
        userName=prefs.getString("UserName","value not find");
        referCodeText.setText(userName);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The code serves as both the clip's label and its text.
                ClipData clip = ClipData.newPlainText(userName, userName);
                clipboard.setPrimaryClip(clip);
                copyButton.startAnimation(blinkAnimation);
                Toast.makeText(getContext(),"Copyed",Toast.LENGTH_SHORT).show();
            }
        });

        shareLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is built at tap time, so it uses whatever userName holds then.
                shareLinkButton.startAnimation(blinkAnimation);
                String appPackageName = getActivity().getApplicationContext().getPackageName();
                String shareIntro="Spin Lucky Wheel Earn Coins!\nScratch the Card Earn Coins!\nComplete Survey Earn Coins!\nInstall App Earn Coins!\nUse My Invite Code Earn Coins!\nMy Code=";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Message order is the fixed intro, the code, then an install line ending in this
                // app's package name; for example, code abc produces "My Code=abc" followed by a
                // blank line and the install line.
                String shareBody = new StringBuilder(shareIntro).append(userName).append("\n\nInstall Now :   https://play.google.com/store/apps/details?id=").append(appPackageName).toString();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody );
                startActivity(Intent.createChooser(sharingIntent,getString(R.string.app_name)));

            }
        });


        // Controller
        DatabaseReference dbRef= FirebaseDatabase.getInstance().getReference();
        // Because it is attached to the root reference, it fires once on registration and again
        // after any change anywhere in the database, refreshing both texts each time.
        referListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The point value comes from AllWorkAmountSet/ReferAmount. A missing value shows
                // "0 Point"; otherwise the raw value is shown with " POINT" appended, so 5 gives
                // "5 POINT".
                if(snapshot.child("AllWorkAmountSet").child("ReferAmount").getValue()!=null)
                {
                    pointText.setText(new StringBuilder("").append(snapshot.child("AllWorkAmountSet").child("ReferAmount").getValue()).append(" POINT").toString());
                }
                else
                {
                    pointText.setText("0 Point");
                }
                // The total is read under UserDetails/<userName>/TotalReferral and shown as its
                // string form.
                if(snapshot.child("UserDetails").child(userName).child("TotalReferral").getValue()!=null)
                {
                    totalReferText.setText(snapshot.child("UserDetails").child(userName).child("TotalReferral").getValue().toString());
                }
                else
                {
                    // A missing total is created as the string "0". That write changes the
                    // database, so this listener runs again and finds the value present.
                    dbRef.child("UserDetails").child(userName).child("TotalReferral").setValue("0");
                    totalReferText.setText("0");
                }
            }
            // Read errors are ignored, and the texts keep whatever they last showed.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        // Keeps listening for changes, not a single read
        dbRef.addValueEventListener(referListener);

        return views;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the root listener added in onCreateView, so database changes stop touching
        // this fragment's views once they are gone.
        FirebaseDatabase.getInstance().getReference().removeEventListener(referListener);
    }

    /**
     * Static helper that builds the same invite as the share card, minus the animation. The
     * fragment must be attached to an activity, because the package name is read from the
     * activity's application context and the chooser is started through the fragment.
     */
    public static void shareReferCode(ReferFragment views)
    {
        String appPackageName = views.getActivity().getApplicationContext().getPackageName();
        String shareIntro="Spin Lucky Wheel Earn Coins!\nScratch the Card Earn Coins!\nComplete Survey Earn Coins!\nInstall App Earn Coins!\nUse My Invite Code Earn Coins!\nMy Code=";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = new StringBuilder(shareIntro).append(views.userName).append("\n\nInstall Now :   https://play.google.com/store/apps/details?id=").append(appPackageName).toString();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, views.getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody );
        views.startActivity(Intent.createChooser(sharingIntent,views.getString(R.string.app_name)));

    }
}
