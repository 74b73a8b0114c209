// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): Kotlin check, activity hand-over and error building.
package c.d.a.b;

import android.app.Activity;

import c.f.d.t1.c_2;

public class a_2 {

    public static boolean t0() {
        try {
            Class.forName("kotlin.KotlinVersion");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static String k1() {
        try {
            return ",kotlinVersion=" + Class.forName("kotlin.KotlinVersion").getField("CURRENT").get(null);
        } catch (Exception e) {
            return "";
        }
    }

    public static void s1(Activity activity) {
        c.f.d.y1.c_2.b().a = activity;
    }

    public static c_2 j(String message, String adUnit) {
        return new c_2(adUnit + ": " + message);
    }
}
