// Stand-in for the hosted realtime database client (not served; its server can't be had): a value listener.
package c.d.b.l;

public interface o {
    void a(b_2 error);

    void b(a_2 snapshot);
}
