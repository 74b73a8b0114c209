// Stand-in for the hosted realtime database client (not served; its server can't be had): a query on a path.
package c.d.b.l;

import c.d.b.l.s.r0;

public class l {
    public final h a;
    final String path;

    l(h a, String path) {
        this.a = a;
        this.path = path;
    }

    public String c() {
        return path;
    }

    public void a(r0 registration) {
        registration.a.keep(registration);
    }

    public void removeEventListener(o listener) {
        a.unkeep(listener);
    }

    public void b(o listener) {
        a.deliver(listener, path);
    }
}
