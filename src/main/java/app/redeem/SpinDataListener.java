package app.redeem;

import androidx.annotation.NonNull;

public class SpinDataListener implements c.d.b.l.o {
    public final SpinFragment spinFragment;

    public SpinDataListener(SpinFragment spinFragment) {
        this.spinFragment = spinFragment;
    }

    @Override
    public void b(@NonNull c.d.b.l.a_2 snapshot) {
        if (snapshot.a("AllWorkCount").a("SpinCount").a(spinFragment.UserName).b() == null) {
            spinFragment.SpinCount = "0";
        } else {
            spinFragment.SpinCount = snapshot.a("AllWorkCount").a("SpinCount").a(spinFragment.UserName).b().toString();
        }
        spinFragment.MaxAmountSpinText.setText(spinFragment.SpinCount);
        if (snapshot.a("AllWorkLimitSet").a("DailySpinLimit").b() == null) {
            spinFragment.MaxSpinCount = "0";
        } else {
            spinFragment.MaxSpinCount = snapshot.a("AllWorkLimitSet").a("DailySpinLimit").b().toString();
        }
        spinFragment.MaxSpinText.setText(spinFragment.MaxSpinCount);
        spinFragment.LodersDialog.dismiss();
    }

    @Override
    public void a(@NonNull c.d.b.l.b_2 error) {

    }
}
