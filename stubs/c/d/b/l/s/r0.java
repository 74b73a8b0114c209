// Stand-in for the hosted realtime database client (not served; its server can't be had): a listener kept registered on a path.
package c.d.b.l.s;

import c.d.b.l.h;
import c.d.b.l.o;

public class r0 {
    public final h a;
    public final o b;
    public final String c;

    public r0(h a, o b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
