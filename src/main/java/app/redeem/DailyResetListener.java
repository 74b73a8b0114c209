package app.redeem;

import java.util.Calendar;

import app.common.outline.helper.SnapshotHelper;

public class DailyResetListener implements c.d.b.l.o {
    public final WatchFragment fragment;
    public final c.d.b.l.e dbRef;

    public DailyResetListener(WatchFragment fragment, c.d.b.l.e dbRef) {
        this.fragment = fragment;
        this.dbRef = dbRef;
    }

    @Override
    public void a(c.d.b.l.b_2 error) {
    }

    @Override
    public void b(c.d.b.l.a_2 dataSnapshot) {
        // win amount
        if(SnapshotHelper.findValue(dataSnapshot,"AllWorkAmountSet","RewardVideoAmount")==null){
            fragment.winPoints=0;
        }else {
            fragment.winPoints = SnapshotHelper.getInt(dataSnapshot,"AllWorkAmountSet","RewardVideoAmount");
        }
        Calendar calendar = Calendar.getInstance();
        int Day = calendar.get(Calendar.DATE);
        if (dataSnapshot.a("AllWorkTime").a("RewardWatchTime").a(fragment.userName).b() != null){
            int dailyGetUpDate = Integer.parseInt(dataSnapshot.a("AllWorkTime").a("RewardWatchTime").a(fragment.userName).b().toString());
            if ((Day > dailyGetUpDate)||(Day < dailyGetUpDate)){
                dbRef.d("AllWorkTime").d("RewardWatchTime").d(fragment.userName).f();
                dbRef.d("AllWorkCount").d("RewardWatchCount").d(fragment.userName).f();
            }
        }
    }
}
