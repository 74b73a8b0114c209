// Stand-in for the offer-wall ad SDK (ad service, not served, shipped obfuscated): device helpers (user agent store, event data, androidx check).
package c.f.d.y1;

import android.content.Context;

import org.json.JSONObject;

public class h {

    public static void E(Context context, String userAgent) {
        context.getSharedPreferences("offerwall_sdk", Context.MODE_PRIVATE).edit()
                .putString("user_agent", userAgent).apply();
    }

    public static JSONObject r(boolean mediation) {
        return new JSONObject();
    }

    public static String y() {
        try {
            Class.forName("androidx.fragment.app.Fragment");
            return "true";
        } catch (ClassNotFoundException e) {
            return "false";
        }
    }
}
