// Adapter for the shipped app's shrunk Snackbar action click wrapper: runs the action, then dismisses the real Snackbar.
package c.d.a.b.z;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class o implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public o(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss();
    }
}
