// Adapter for the shipped app's shrunk name of a FragmentTransaction (back stack record): hands on to the real class.
package b.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;
    // the transition, set on commit
    public int f;

    public a_2(j manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    // f(containerId, fragment, tag, 2) = replace
    public void f(int containerId, Fragment fragment, String tag, int op) {
        transaction.replace(containerId, fragment, tag);
    }

    // commit()
    public int d() {
        transaction.setTransition(f);
        return transaction.commit();
    }
}
