package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.R;

public class WinDialogTimer extends CountDownTimer {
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
        ImageView imageView=new ImageView(revealListener.scratchFragment.getContext());
        imageView.setImageResource(R.drawable.ic_winner_dialouge);
        b.b.c.g.a_2 builder =new b.b.c.g.a_2(revealListener.scratchFragment.getContext());
        builder.a.e ="Congratulations!";
        builder.a.p=imageView;
        builder.a.g= new StringBuilder("You won ").append(revealListener.scratchFragment.prize).append(" Point").toString();
        builder.a.l=false;

        builder.a.h = "Add Point";
        builder.a.i = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                c.d.b.l.e userDetailsRef= c.d.b.l.h.b().d("UserDetails");
                userDetailsRef.b(new c.d.b.l.o() {

                    @Override
                    public void b(@NonNull c.d.b.l.a_2 snapshot) {
                        if(snapshot.a(revealListener.scratchFragment.userName).a("Amount").b()==null)
                        {
                            userDetailsRef.d(revealListener.scratchFragment.userName)
                                    .d("Amount").g(revealListener.scratchFragment.prize);
                            Intent slideactivity = new Intent(revealListener.scratchFragment.getContext(), AdViewActivity.class);
                            slideactivity.putExtra("ActivityName","ScratchActivity");
                            revealListener.scratchFragment.startActivity(slideactivity);
                            revealListener.scratchFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                        else
                        {
                            userDetailsRef.d(revealListener.scratchFragment.userName)
                                    .d("Amount").g((Integer.parseInt(snapshot.a(revealListener.scratchFragment.userName).a("Amount").b().toString())+revealListener.scratchFragment.prize));
                            Intent slideactivity = new Intent(revealListener.scratchFragment.getContext(), AdViewActivity.class);
                            slideactivity.putExtra("ActivityName","ScratchActivity");
                            revealListener.scratchFragment.startActivity(slideactivity);
                            revealListener.scratchFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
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
                if(snapshot.a("AllWorkCount").a("ScratchCount").a(revealListener.scratchFragment.userName).b()==null)
                {
                    ref.d("AllWorkCount").d("ScratchCount").d(revealListener.scratchFragment.userName).g("1");
                }
                else
                {
                    c.d.b.l.e UserDetailsRef = ref.d("AllWorkCount").d("ScratchCount").d(revealListener.scratchFragment.userName);
                    int userCount = Integer.parseInt(snapshot.a("AllWorkCount").a("ScratchCount").a(revealListener.scratchFragment.userName).b().toString());
                    UserDetailsRef.g(userCount + Integer.parseInt("1"));
                }
            }

            @Override
            public void a(@NonNull c.d.b.l.b_2 error) {

            }
        });
    }
}
