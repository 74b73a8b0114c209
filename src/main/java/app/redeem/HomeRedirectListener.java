/*
 * Dialog button handler that, when pressed, makes the owning scratch fragment start HomeActivity
 * with the fragment's own context; it ignores the dialog and the button index.
 */
package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilalor.rewards_credite.HomeActivity;

public class HomeRedirectListener implements DialogInterface.OnClickListener {

    public final ScratchFragment scratchFragment;

    public HomeRedirectListener(ScratchFragment scratchFragment) {
        this.scratchFragment = scratchFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        scratchFragment.startActivity(new Intent(scratchFragment.getContext(), HomeActivity.class));
    }
}
