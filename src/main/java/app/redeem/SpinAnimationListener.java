/*
 * Runs when the spin wheel animation ends. It turns the fragment's final angle into a prize, shows
 * the prize and opens a winner dialog that cannot be cancelled. Right after the dialog is shown,
 * one read of the database root raises the user's spin count, whatever the user does next.
 * Pressing "Add Point" reads UserDetails once, adds the prize to the user's Amount (or sets it
 * when there is none), then opens AdViewActivity with a slide transition.
 */
package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.Animation;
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

public class SpinAnimationListener implements Animation.AnimationListener {
    public final SpinFragment spinFragment;

    public SpinAnimationListener(SpinFragment spinFragment) {
        this.spinFragment = spinFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // the wheel has 11 sectors of 360/11 degrees, worth 10 to 20 points
        int prize = 10 + (spinFragment.DegreeNew % 360) * 11 / 360;
        spinFragment.SpinText.setText(String.valueOf(prize));

        ImageView imageView=new ImageView(spinFragment.getContext());
        imageView.setImageResource(R.drawable.ic_winner_dialouge);
        AlertDialog.Builder builder = new AlertDialog.Builder(spinFragment.getContext());
        builder.setTitle("Congratulations!");
        builder.setView(imageView);
        builder.setMessage(new StringBuilder("You won ").append(prize).append(" Point").toString());
        // With no other button, "Add Point" is the only way to leave the dialog.
        builder.setCancelable(false);

        builder.setPositiveButton("Add Point", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatabaseReference userDetailsRef= FirebaseDatabase.getInstance().getReference("UserDetails");
                userDetailsRef.addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing Amount is written as the prize alone. Otherwise the stored
                        // value is parsed from its text, e.g. 30 plus a prize of 12 writes 42.
                        if(snapshot.child(spinFragment.UserName).child("Amount").getValue()==null)
                        {
                            userDetailsRef.child(spinFragment.UserName).child("Amount").setValue(prize);
                        }
                        else
                        {
                            userDetailsRef.child(spinFragment.UserName)
                                    .child("Amount").setValue((Integer.parseInt(snapshot.child(spinFragment.UserName).child("Amount").getValue().toString())+prize));
                        }
                        // The ad screen opens only after this read returns and the balance write
                        // has been issued. The extra names the spin page as the caller.
                        Intent slideactivity = new Intent(spinFragment.getContext(), AdViewActivity.class);
                        slideactivity.putExtra("ActivityName","SpinActivity");
                        spinFragment.startActivity(slideactivity);
                        spinFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        builder.create().show();
        DatabaseReference ref=FirebaseDatabase.getInstance().getReference();
        // The count rises even if "Add Point" is never pressed. A first spin stores the string "1"
        // and later spins store an int, so the node can hold either type, and parsing through
        // toString accepts both.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.child("AllWorkCount").child("SpinCount").child(spinFragment.UserName).getValue()==null)
                {
                    ref.child("AllWorkCount").child("SpinCount").child(spinFragment.UserName).setValue("1");
                }
                else
                {
                    int userCount = Integer.parseInt(snapshot.child("AllWorkCount").child("SpinCount").child(spinFragment.UserName).getValue().toString());
                    ref.child("AllWorkCount").child("SpinCount").child(spinFragment.UserName).setValue(userCount + 1);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
