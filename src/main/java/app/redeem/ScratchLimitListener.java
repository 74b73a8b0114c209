package app.redeem;

import androidx.annotation.NonNull;

public class ScratchLimitListener implements c.d.b.l.o {
    public final ScratchFragment scratchFragment;

    public ScratchLimitListener(ScratchFragment scratchFragment) {
        this.scratchFragment = scratchFragment;
    }

    @Override
    public void b(@NonNull c.d.b.l.a_2 snapshot) {
        if(snapshot.a("AllWorkCount").a("ScratchCount").a(scratchFragment.userName).b()==null)
        {
            scratchFragment.scratchCount="0";
        }
        else
        {
            scratchFragment.scratchCount=snapshot.a("AllWorkCount").a("ScratchCount").a(scratchFragment.userName).b().toString();
        }
        if(snapshot.a("AllWorkLimitSet").a("DailyScratchLimit").b()==null)
        {
            scratchFragment.dailyLimit="0";
            scratchFragment.loadingDialog.dismiss();
        }
        else
        {
            scratchFragment.dailyLimit=snapshot.a("AllWorkLimitSet").a("DailyScratchLimit").b().toString();
            scratchFragment.loadingDialog.dismiss();
        }
        scratchFragment.limitText.setText(new StringBuilder("Left Scratch Card : ").append(scratchFragment.scratchCount).append("/").append(scratchFragment.dailyLimit).toString());
    }

    @Override
    public void a(@NonNull c.d.b.l.b_2 error) {

    }
}
