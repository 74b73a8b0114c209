// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the event queue (nothing is sent).
package c.f.d.q1;

import c.f.c.b_2;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static final g instance = new g();

    private final List<b_2> events = new ArrayList<>();

    public static g z() {
        return instance;
    }

    public synchronized void k(b_2 event) {
        events.add(event);
    }
}
