package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilalor.rewards_credite.HomeActivity;

public class HomeRedirectListener2 implements DialogInterface.OnClickListener {
    public final WatchFragment fragment;

    public HomeRedirectListener2(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.startActivity(new Intent(fragment.getContext(), HomeActivity.class));
        fragment.getActivity().finish();
    }
}
