package app.redeem;

public class WatchCountIncrementListener implements c.d.b.l.o {
    public final WatchFragment fragment;
    public final c.d.b.l.e dbRef;

    public WatchCountIncrementListener(WatchFragment fragment, c.d.b.l.e dbRef) {
        this.fragment = fragment;
        this.dbRef = dbRef;
    }

    @Override
    public void a(c.d.b.l.b_2 databaseError) {
    }

    @Override
    public void b(c.d.b.l.a_2 snapshot) {
        if (snapshot.a("AllWorkCount").a("RewardWatchCount").a(fragment.userName).b() == null) {
            dbRef.d("AllWorkCount").d("RewardWatchCount").d(fragment.userName).g("1");
        } else {
            c.d.b.l.e adWatchCount = dbRef.d("AllWorkCount").d("RewardWatchCount").d(fragment.userName);
            int previousCount = Integer.parseInt(snapshot.a("AllWorkCount").a("RewardWatchCount").a(fragment.userName).b().toString());
            adWatchCount.g(previousCount + Integer.parseInt("1"));
        }
    }
}
