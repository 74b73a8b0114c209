/*
 * Click handler for the closed-signups alert's Ok button; it ignores its constructor argument, and
 * its onClick does nothing.
 */
package com.brilalor.rewards_credite;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(AccountCreateListener accountCreateListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
