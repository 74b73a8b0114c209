package app.redeem;

import java.util.Calendar;

import androidx.annotation.NonNull;

public class ScratchDayResetListener implements c.d.b.l.o {


    public final ScratchFragment scratchFragment;
    public final c.d.b.l.e dbRef;

    public ScratchDayResetListener(ScratchFragment scratchFragment, c.d.b.l.e dbRef) {
        this.scratchFragment = scratchFragment;
        this.dbRef = dbRef;
    }

    @Override
    public void b(@NonNull c.d.b.l.a_2 snapshot) {
        int date= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if(snapshot.a("AllWorkTime").a("ScratchTime").a(scratchFragment.userName).b()==null)
        {
            return;
        }
        else{
            int databaseDate=Integer.parseInt(snapshot.a("AllWorkTime").a("ScratchTime").a(scratchFragment.userName).b().toString());
            if(date>databaseDate)
            {
                dbRef.d("AllWorkTime").d("ScratchTime").d(scratchFragment.userName).f();
                dbRef.d("AllWorkCount").d("ScratchCount").d(scratchFragment.userName).f();

            }
            else if(date<databaseDate)
            {
                dbRef.d("AllWorkTime").d("ScratchTime").d(scratchFragment.userName).f();
                dbRef.d("AllWorkCount").d("ScratchCount").d(scratchFragment.userName).f();
            }
        }
    }

    @Override
    public void a(@NonNull c.d.b.l.b_2 error) {

    }
}
