/*
 * Dialog button handler, used when the daily watch limit is reached, that opens HomeActivity and
 * finishes the fragment's host activity.
 */
package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilalor.rewards_credite.HomeActivity;

public class WatchHomeRedirectListener implements DialogInterface.OnClickListener {
    public final WatchFragment fragment;

    public WatchHomeRedirectListener(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.startActivity(new Intent(fragment.getContext(), HomeActivity.class));
        fragment.getActivity().finish();
    }
}
