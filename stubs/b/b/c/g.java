// Adapter for the shipped app's shrunk name of androidx.appcompat.app.AlertDialog: hands on to the real class.
package b.b.c;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class g {

    // AlertDialog.Builder: field a = its AlertParams, a() = create(), b() = show()
    public static class a_2 {
        public final Context context;
        public final AlertController.b_2 a = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(a.c);
            builder.setTitle(a.e);
            builder.setMessage(a.g);
            builder.setPositiveButton(a.h, a.i);
            builder.setCancelable(a.l);
            builder.setView(a.p);
            return builder.create();
        }

        public AlertDialog b() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
