/*
 * Button listener that ignores both the click and the fragment passed to its constructor.
 */
package app.redeem;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {

    public EmptyDialogListener(RedeemFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
