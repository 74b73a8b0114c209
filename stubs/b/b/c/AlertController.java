// Adapter for the shipped app's shrunk AlertController.AlertParams (the real class is package-private in appcompat).
package b.b.c;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    // AlertParams: c icon id, e title, g message, h/i positive button text/listener, l cancelable, p custom view
    public static class b_2 {
        public int c;
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public boolean l = true;
        public View p;
    }
}
