package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilalor.rewards_credite.AdViewActivity;
import com.brilalor.rewards_credite.R;

import app.common.outline.helper.SnapshotHelper;

public class AddPointDialogListener implements DialogInterface.OnClickListener {
    public final WatchFragment fragment;

    public AddPointDialogListener(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // click accpte button
        c.d.b.l.e dbRef = c.d.b.l.h.b().d("UserDetails");
        dbRef.b(new c.d.b.l.o() {
            @Override
            public void b(c.d.b.l.a_2 dataSnapshot) {

                if ((SnapshotHelper.findValue(dataSnapshot, fragment.userName, "Amount") == null)) {
                    dbRef.d(fragment.userName).d("Amount").g(fragment.winPoints);
                    Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                    intent.putExtra("ActivityName", "RewardWatchActivity");
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    dbRef.d(fragment.userName).d("Amount").g((SnapshotHelper.getInt(dataSnapshot, fragment.userName, "Amount"))+fragment.winPoints);
                    Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                    intent.putExtra("ActivityName", "RewardWatchActivity");
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }

            @Override
            public void a(c.d.b.l.b_2 databaseError) {
            }
        });
    }
}
