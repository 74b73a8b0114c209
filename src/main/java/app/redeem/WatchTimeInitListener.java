package app.redeem;

import java.util.Calendar;

public class WatchTimeInitListener implements c.d.b.l.o {
    public final WatchFragment fragment;
    public final c.d.b.l.e dbRef;

    public WatchTimeInitListener(WatchFragment fragment, c.d.b.l.e dbRef) {
        this.fragment = fragment;
        this.dbRef = dbRef;
    }

    @Override
    public void a(c.d.b.l.b_2 error) {
    }

    @Override
    public void b(c.d.b.l.a_2 dataSnapshot) {
        Calendar calendar = Calendar.getInstance();
        int Day = calendar.get(Calendar.DATE);
        if (dataSnapshot.a("AllWorkTime").a("RewardWatchTime").a(fragment.userName).b() == null)
            dbRef.d("AllWorkTime").d("RewardWatchTime").d(fragment.userName).g(String.valueOf(Day));
    }
}
