package app.redeem;

public class WatchCountListener implements c.d.b.l.o {
    public final WatchFragment fragment;

    public WatchCountListener(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.d.b.l.b_2 error) {
        fragment.loadingDialog.dismiss();
        fragment.playButton.setText("Faild!");
    }

    @Override
    public void b(c.d.b.l.a_2 dataSnapshot) {
        if (dataSnapshot.a("AllWorkCount").a("RewardWatchCount").a(fragment.userName).b() == null) {
            fragment.watchedCount = "0";
            fragment.completeText.setText("0");
        } else {
            fragment.completeText.setText(dataSnapshot.a("AllWorkCount").a("RewardWatchCount").a(fragment.userName).b().toString());
            fragment.watchedCount = dataSnapshot.a("AllWorkCount").a("RewardWatchCount").a(fragment.userName).b().toString();
        }
        // daily limit
        if (dataSnapshot.a("AllWorkLimitSet").a("DailyRewardWatchLimit").b() == null) {
            fragment.dailyLimit = "0";
            fragment.loadingDialog.dismiss();
            fragment.maxText.setText("0");
        } else {
            fragment.dailyLimit = dataSnapshot.a("AllWorkLimitSet").a("DailyRewardWatchLimit").b().toString();
            fragment.loadingDialog.dismiss();
            fragment.maxText.setText(dataSnapshot.a("AllWorkLimitSet").a("DailyRewardWatchLimit").b().toString());
        }
    }

}
