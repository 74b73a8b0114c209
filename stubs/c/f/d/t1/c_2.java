// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): an error.
package c.f.d.t1;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
