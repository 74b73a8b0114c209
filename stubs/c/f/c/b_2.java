// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): an event (id a, data b).
package c.f.c;

import org.json.JSONObject;

public class b_2 {
    public int a;
    public JSONObject b;

    public b_2(int a, JSONObject b) {
        this.a = a;
        this.b = b;
    }
}
