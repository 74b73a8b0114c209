package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.R;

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
        b.b.c.g.a_2 builder =new b.b.c.g.a_2(spinFragment.getContext());
        builder.a.e ="Congratulations!";
        builder.a.p=imageView;
        builder.a.g= new StringBuilder("You won ").append(prize).append(" Point").toString();
        builder.a.l=false;

        builder.a.h = "Add Point";
        builder.a.i = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                c.d.b.l.e userDetailsRef= c.d.b.l.h.b().d("UserDetails");
                userDetailsRef.b(new c.d.b.l.o() {

                    @Override
                    public void b(@NonNull c.d.b.l.a_2 snapshot) {
                        if(snapshot.a(spinFragment.UserName).a("Amount").b()==null)
                        {
                            userDetailsRef.d(spinFragment.UserName).d("Amount").g(prize);
                        }
                        else
                        {
                            userDetailsRef.d(spinFragment.UserName)
                                    .d("Amount").g((Integer.parseInt(snapshot.a(spinFragment.UserName).a("Amount").b().toString())+prize));
                        }
                        Intent slideactivity = new Intent(spinFragment.getContext(), AdViewActivity.class);
                        slideactivity.putExtra("ActivityName","SpinActivity");
                        spinFragment.startActivity(slideactivity);
                        spinFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    @Override
                    public void a(@NonNull c.d.b.l.b_2 error) {

                    }
                });

            }
        };
        builder.a().show();
        c.d.b.l.e ref=c.d.b.l.h.b().c();
        ref.b(new c.d.b.l.o() {
            @Override
            public void b(@NonNull c.d.b.l.a_2 snapshot) {
                if(snapshot.a("AllWorkCount").a("SpinCount").a(spinFragment.UserName).b()==null)
                {
                    ref.d("AllWorkCount").d("SpinCount").d(spinFragment.UserName).g("1");
                }
                else
                {
                    int userCount = Integer.parseInt(snapshot.a("AllWorkCount").a("SpinCount").a(spinFragment.UserName).b().toString());
                    ref.d("AllWorkCount").d("SpinCount").d(spinFragment.UserName).g(userCount + 1);
                }
            }

            @Override
            public void a(@NonNull c.d.b.l.b_2 error) {

            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
