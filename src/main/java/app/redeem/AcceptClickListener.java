/*
 * Positive-button listener for the spin-limit dialog; it keeps no state and its click runs
 * nothing.
 */
package app.redeem;

import android.content.DialogInterface;

public class AcceptClickListener implements DialogInterface.OnClickListener {

    public AcceptClickListener(SpinFragment spinFragment) {

    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
    }
}
