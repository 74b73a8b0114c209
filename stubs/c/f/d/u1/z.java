// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): the offer-wall config's placements (the first one is the default).
package c.f.d.u1;

import java.util.List;

public class z {
    private final List<k> placements;

    public z(List<k> placements) {
        this.placements = placements;
    }

    public k c(String name) {
        for (k placement : placements) {
            if (placement.b.equals(name)) {
                return placement;
            }
        }
        return null;
    }

    public k b() {
        return placements.isEmpty() ? null : placements.get(0);
    }
}
