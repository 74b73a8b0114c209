// Stand-in for the OneSignal push-notification SDK's entry class c.g.f2 (push service, not served): start-up settings; records the app id and sender id.
package c.g;

import android.content.Context;

public class f2 {
    public static String a;
    public static g G = new g(null, null);
    public static String appId;
    public static String senderId;

    public static void s(Context context, String senderId, String appId, Object b, Object c_4) {
        f2.senderId = senderId;
        f2.appId = appId;
    }

    public static class g {
        public Context a;
        public Object b;
        public Object c_4;
        public boolean d;
        public n e;

        public g(Context a, Object b) {
            this.a = a;
            this.b = b;
        }
    }

    public enum n {
        Notification
    }
}
