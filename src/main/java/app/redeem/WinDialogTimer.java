/*
 * Delays the win dialog. RevealListener starts it with a 300 ms duration and tick, it does nothing
 * on each tick, and on finish it shows a non-cancelable congratulation dialog with the fragment's
 * prize. At the same moment it increments the user's scratch count under
 * AllWorkCount/ScratchCount, before the button is pressed. Pressing Add Point reads UserDetails
 * once and adds the prize to the user's Amount. It then opens AdViewActivity labelled as coming
 * from the scratch screen, with a slide transition. All state comes from the fragment reached
 * through the listener.
 */
package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class WinDialogTimer extends CountDownTimer {
    /**
     * Route to the fragment, which supplies the context, userName and prize.
     */
    public final RevealListener revealListener;

    public WinDialogTimer(RevealListener revealListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.revealListener = revealListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Uses the fragment's context, so the fragment must still be attached when the 300 ms have
        // passed.
        ImageView imageView=new ImageView(revealListener.scratchFragment.getContext());
        imageView.setImageResource(R.drawable.ic_winner_dialouge);
        AlertDialog.Builder builder = new AlertDialog.Builder(revealListener.scratchFragment.getContext());
        builder.setTitle("Congratulations!");
        builder.setView(imageView);
        builder.setMessage(new StringBuilder("You won ").append(revealListener.scratchFragment.prize).append(" Point").toString());
        builder.setCancelable(false);

        builder.setPositiveButton("Add Point", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reads the whole UserDetails node once, then writes the new balance back under
                // the user's key.
                DatabaseReference userDetailsRef= FirebaseDatabase.getInstance().getReference("UserDetails");
                userDetailsRef.addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // With no balance yet, the prize becomes the balance and is stored as a
                        // number.
                        if(snapshot.child(revealListener.scratchFragment.userName).child("Amount").getValue()==null)
                        {
                            userDetailsRef.child(revealListener.scratchFragment.userName)
                                    .child("Amount").setValue(revealListener.scratchFragment.prize);
                            Intent slideactivity = new Intent(revealListener.scratchFragment.getContext(), AdViewActivity.class);
                            // The extra labels the caller as ScratchActivity.
                            slideactivity.putExtra("ActivityName","ScratchActivity");
                            revealListener.scratchFragment.startActivity(slideactivity);
                            // The slide animation is applied to the host activity right after the
                            // new activity is started.
                            revealListener.scratchFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                        else
                        {
                            // An existing balance is parsed as an integer and the prize added to
                            // it; 120 plus a prize of 15 writes 135.
                            userDetailsRef.child(revealListener.scratchFragment.userName)
                                    .child("Amount").setValue((Integer.parseInt(snapshot.child(revealListener.scratchFragment.userName).child("Amount").getValue().toString())+revealListener.scratchFragment.prize));
                            Intent slideactivity = new Intent(revealListener.scratchFragment.getContext(), AdViewActivity.class);
                            slideactivity.putExtra("ActivityName","ScratchActivity");
                            revealListener.scratchFragment.startActivity(slideactivity);
                            revealListener.scratchFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        builder.create().show();
        // Counted when the dialog appears rather than when points are added, so each reveal uses
        // up one scratch.
        DatabaseReference ref=FirebaseDatabase.getInstance().getReference();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.child("AllWorkCount").child("ScratchCount").child(revealListener.scratchFragment.userName).getValue()==null)
                {
                    // The first scratch stores the string "1", and later ones store numbers; "1"
                    // read back makes the next write 2.
                    ref.child("AllWorkCount").child("ScratchCount").child(revealListener.scratchFragment.userName).setValue("1");
                }
                else
                {
                    DatabaseReference UserDetailsRef = ref.child("AllWorkCount").child("ScratchCount").child(revealListener.scratchFragment.userName);
                    int userCount = Integer.parseInt(snapshot.child("AllWorkCount").child("ScratchCount").child(revealListener.scratchFragment.userName).getValue().toString());
                    UserDetailsRef.setValue(userCount + 1);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
