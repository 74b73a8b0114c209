// Stand-in for the hosted realtime database client (not served; its server can't be had): a database error.
package c.d.b.l;

public class b_2 {
}
