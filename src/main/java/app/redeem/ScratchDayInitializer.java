package app.redeem;

import java.util.Calendar;

import androidx.annotation.NonNull;

public class ScratchDayInitializer implements c.d.b.l.o {


    public final ScratchFragment scratchFragment;
    public final c.d.b.l.e dbRef;

    public ScratchDayInitializer(ScratchFragment scratchFragment, c.d.b.l.e dbRef) {
        this.scratchFragment = scratchFragment;
        this.dbRef = dbRef;
    }

    @Override
    public void b(@NonNull c.d.b.l.a_2 snapshot) {
        int date=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if(snapshot.a("AllWorkTime").a("ScratchTime").a(scratchFragment.userName).b()==null)
        {
            dbRef.d("AllWorkTime").d("ScratchTime").d(scratchFragment.userName)
                    .g(String.valueOf(date));
        }
    }

    @Override
    public void a(@NonNull c.d.b.l.b_2 error) {

    }
}
