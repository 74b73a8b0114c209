// Adapter for the shipped app's shrunk name of AppCompatActivity: hands on to the real androidx class.
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class h extends AppCompatActivity {

    // the back-press dispatcher; a() = onBackPressed() on it
    public final BackDispatcher h_3 = new BackDispatcher();

    // getSupportFragmentManager()
    public b.l.a.j j() {
        return new b.l.a.j(getSupportFragmentManager());
    }

    public class BackDispatcher {
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
