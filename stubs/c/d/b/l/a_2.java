// Stand-in for the hosted realtime database client (not served; its server can't be had): an immutable snapshot of the data at a path.
package c.d.b.l;

import java.util.Map;

public class a_2 {
    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    public a_2 a(String key) {
        return new a_2(value instanceof Map ? ((Map<?, ?>) value).get(h.checkKey(key)) : null);
    }

    public Object b() {
        return value;
    }
}
