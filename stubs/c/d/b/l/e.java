// Stand-in for the hosted realtime database client (not served; its server can't be had): a reference to a path.
package c.d.b.l;

public class e extends l {

    e(h a, String path) {
        super(a, path);
    }

    public e d(String child) {
        String joined = path;
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                h.checkKey(key);
                joined = joined.isEmpty() ? key : joined + "/" + key;
            }
        }
        return new e(a, joined);
    }

    public void g(Object value) {
        a.write(path, value);
    }

    public void f() {
        a.write(path, null);
    }
}
