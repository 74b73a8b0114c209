package app.redeem;

import java.util.Calendar;

import androidx.annotation.NonNull;

public class InitialSyncListener implements c.d.b.l.o {
    public final SpinFragment spinFragment;
    public final c.d.b.l.e dbRef;

    public InitialSyncListener(SpinFragment spinFragment, c.d.b.l.e dbRef) {
        this.spinFragment = spinFragment;
        this.dbRef = dbRef;
    }

    @Override
    public void b(@NonNull c.d.b.l.a_2 snapshot) {
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (snapshot.a("AllWorkTime").a("SpinTime").a(spinFragment.UserName).b() != null) {
            int databaseDate = Integer.parseInt(snapshot.a("AllWorkTime").a("SpinTime").a(spinFragment.UserName).b().toString());
            if (date != databaseDate) {
                dbRef.d("AllWorkTime").d("SpinTime").d(spinFragment.UserName).f();
                dbRef.d("AllWorkCount").d("SpinCount").d(spinFragment.UserName).f();
            }
        }
    }

    @Override
    public void a(@NonNull c.d.b.l.b_2 error) {

    }
}
