// Adapter for the shipped app's shrunk name of the support FragmentManager: hands on to the real class.
package b.l.a;

import androidx.fragment.app.FragmentManager;

public class j {
    public final FragmentManager manager;

    public j(FragmentManager manager) {
        this.manager = manager;
    }
}
