/*
 * Shows a banner ad and runs the offerwall setup on the shared object returned by e0.k(), then
 * installs a callback that reacts to offerwall events. onCreateView builds the view, attaches and
 * loads the banner, and runs the setup while holding that object's lock. It then stores the
 * callback in e0.k().g_3.a and keeps a copy in offerwallListener. onDestroyView removes the
 * callback only if it is still the installed one, and destroys the banner. onPause and onResume
 * pass the host activity to every listener in c_2.b().b and set e_2.k_2 to FALSE or TRUE, so
 * adView and offerwallListener exist only after onCreateView has run.
 */
package com.brilalor.rewards_credite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import c.d.a.b.a_2;
import c.f.d.a0;
import c.f.d.e0;
import c.f.d.n0;
import c.f.d.t1.b_2;
import c.f.d.u1.k;
import c.f.d.v1.l;
import c.f.d.v1.m;
import c.f.d.w;
import c.f.d.y1.c_2;
import c.f.d.y1.h;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ironsource.adapters.supersonicads.SupersonicConfig;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class offerWallFragment extends Fragment {
    /**
     * Created and attached in onCreateView and destroyed in onDestroyView, so it is non-null only
     * between those two calls.
     */
    public AdView adView;
    /**
     * Kept so onDestroyView can compare it by identity with e0.k().g_3.a before clearing that
     * field.
     */
    public m offerwallListener;

    public offerWallFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        c.f.d.t1.d_2.a_2 apiTag = c.f.d.t1.d_2.a_2.API;
        a0 offerwallUnit = a0.OFFERWALL;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offer_wall, container, false);

        // The placement id comes from R.string.bannerad; getContext() is non-null here because
        // onCreateView runs while the fragment is attached.
        adView = new AdView(getContext(),getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = view.findViewById(R.id.banner_container);

        adContainer.addView(adView);

        // Loading starts only after the banner is inside banner_container; the result arrives
        // later and does not block view creation.
        adView.loadAd();

        // The same flag is set again at the end of d() after each attempt to show the offerwall.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // Initialize the offerwall ad unit
        FragmentActivity activity = getActivity();
        // Both loops below stop at i < 1, so only adUnits[0], the offerwall unit, is ever read;
        // adding a unit here also means raising those bounds.
        a0[] adUnits = {offerwallUnit};
        e0 ironSource = e0.k();
        a0 rewardedVideoUnit = a0.REWARDED_VIDEO;
        a0 interstitialUnit = a0.INTERSTITIAL;
        // The whole setup runs under the lock of the e0.k() object, so other code that
        // synchronizes on it cannot interleave with these reads and writes.
        synchronized (ironSource) {
            b_2.INTERNAL.l("");
            AtomicBoolean firstInit = ironSource.n;
            // compareAndSet lets one caller switch n from true to false and run the full setup.
            // Later calls, such as a recreated view, or a null n go to c(false, adUnits) at 148.
            if (firstInit != null && firstInit.compareAndSet(true, false)) {
                for (int i = 0; i < 1; i++) {
                    a0 adUnit = adUnits[i];
                    ironSource.r.add(adUnit);
                    ironSource.s.add(adUnit);
                    adUnit.equals(interstitialUnit);
                    // For the offerwall-only array this test is false, so v keeps its earlier
                    // value.
                    if (adUnit.equals(a0.BANNER)) {
                        ironSource.v = true;
                    }
                    adUnit.equals(rewardedVideoUnit);
                }
                ironSource.f.a(apiTag, "init(appKey:YOUR_APP_KEY)", 1);
                // With no activity only a failure entry is logged, but n has already been set to
                // false, so later calls take the branch at 148.
                if (activity == null) {
                    ironSource.f.a(apiTag, "Init Fail - provided activity is null", 2);
                } else {
                    c_2 contextProvider = c_2.b();
                    Objects.requireNonNull(contextProvider);
                    // The activity stored here is read back on the next line and replaced again by
                    // onResume.
                    contextProvider.a = activity;
                    c.f.d.f deviceInfo = c.f.d.f.b;
                    Activity currentActivity = c_2.b().a;
                    if (currentActivity != null) {
                        try {
                            // The default WebView user agent is saved in field a of c.f.d.f.b and
                            // passed to h.E; any exception is swallowed so the setup goes on.
                            h.E(currentActivity, deviceInfo.a = WebSettings.getDefaultUserAgent(currentActivity));
                        } catch (Exception ignored) {}
                    }
                    ironSource.w(activity);
                    // Field a of the result decides between the success path and the failure path;
                    // field b is the failure detail passed on below.
                    c.f.d.p1.b_2 validation = ironSource.D("YOUR_APP_KEY");
                    if (validation.a) {
                        ironSource.l = "YOUR_APP_KEY";
                        // t is cleared at 122, so this event is built and sent at most once while
                        // t stays false.
                        if (ironSource.t) {
                            JSONObject data = h.r(false);
                            try {
                                String androidxInfo = ",androidx=" + h.y();
                                if (a_2.t0()) {
                                    data.put("ext1", "appLanguage=Kotlin" + a_2.k1() + androidxInfo);
                                } else {
                                    data.put("ext1", "appLanguage=Java" + androidxInfo);
                                }
                                for (int i = 0; i < 1; i++) {
                                    data.put(adUnits[i].d, true);
                                }
                                // Pre-increment stores the new value: if u was 0, the data gets
                                // sessionDepth 1 and u becomes 1.
                                data.put("sessionDepth", ++ironSource.u);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // For example, on the Java branch ext1 reads
                            // "appLanguage=Java,androidx=" followed by h.y(), and the key
                            // adUnits[0].d maps to true.
                            c.f.c.b_2 initEvent = new c.f.c.b_2(14, data);
                            c.f.d.q1.g.z().k(initEvent);
                            ironSource.t = false;
                        }
                        // The loop above adds only the offerwall unit to r, so c_4 is registered
                        // here only if interstitial was put into r elsewhere.
                        if (ironSource.r.contains(interstitialUnit)) {
                            n0 initManager = n0.c();
                            w interstitialManager = ironSource.c_4;
                            Objects.requireNonNull(initManager);
                            if (interstitialManager != null) {
                                initManager.o.add(interstitialManager);
                            }
                        }
                        // ironSource is added to o on every successful validation before d starts
                        // with the activity, the key and m.
                        n0 initManager = n0.c();
                        Objects.requireNonNull(initManager);
                        initManager.o.add(ironSource);
                        n0.c().d(activity, "YOUR_APP_KEY", ironSource.m);
                    } else {
                        // On failure the offerwall unit is always in r, because the loop above
                        // added it, so e(false, validation.b) is called on g_3.
                        n0.c().e(n0.b_2.INIT_FAILED);
                        if (ironSource.r.contains(rewardedVideoUnit)) {
                            ironSource.g_3.u(false);
                        }
                        if (ironSource.r.contains(offerwallUnit)) {
                            ironSource.g_3.e(false, validation.b);
                        }
                        c.f.d.t1.e.c().a(apiTag, validation.b.toString(), 1);
                    }
                }
            } else {
                ironSource.c(false, adUnits);
            }
        }

        a_2.s1(getActivity());

        // Each method uses getContext() or startActivity, so it needs an attached fragment;
        // onDestroyView removes this object from g_3.a for that reason.
        m listener = new m() {

            @Override
            public boolean a(int credits, int totalCredits, boolean totalCreditsFlag) {
                Toast.makeText(getContext() , String.valueOf(credits), Toast.LENGTH_SHORT).show();
                // Request the current offerwall credits
                e0 sdk = e0.k();
                c.f.d.t1.d_2.a_2 tag = c.f.d.t1.d_2.a_2.API;
                sdk.f.a(tag, "getOfferwallCredits()", 1);
                try {
                    l adapter = sdk.d.b;
                    if (adapter != null) {
                        adapter.getOfferwallCredits();
                    }
                } catch (Throwable t) {
                    sdk.f.b(tag, "getOfferwallCredits()", t);
                }
                return  true ;
            }

            @Override
            public void c(c.f.d.t1.c_2 error) {

            }

            @Override
            public void b() {
                 Toast.makeText(getContext(), "Start OfferWall!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void d(boolean available) {
                // Show the offerwall at the default placement
                e0 sdk = e0.k();
                Objects.requireNonNull(sdk);
                c.f.d.t1.d_2.a_2 tag = c.f.d.t1.d_2.a_2.API;
                sdk.f.a(tag, "showOfferwall(DefaultOfferWall)", 1);
                try {
                    // If available is false or sdk.u() returns false, the error goes to g_3.f and
                    // nothing is shown.
                    if (!available || !sdk.u()) {
                        sdk.g_3.f(a_2.j("showOfferwall can't be called before the Offerwall ad unit initialization completed successfully",
                                "Offerwall"));
                    } else {
                        // The named placement is tried first and c.b() is the fallback; when both
                        // are null only a level 3 entry is logged and nothing is shown.
                        k placement = sdk.k_2.c_4.c.c("DefaultOfferWall");
                        if (placement == null) {
                            sdk.f.a(tag,
                                    "Placement is not valid, please make sure you are using the right placements, using the default placement.",
                                    3);
                            placement = sdk.k_2.c_4.c.b();
                            if (placement == null) {
                                sdk.f.a(tag,
                                        "Default placement was not found, please make sure you are using the right placements.",
                                        3);
                            } else {
                                sdk.d.j(placement.b);
                            }
                        } else {
                            sdk.d.j(placement.b);
                        }
                    }
                } catch (Exception e) {
                    // Any exception reports the same error message as the not-ready case at 193.
                    sdk.f.b(tag, "showOfferwall(DefaultOfferWall)", e);
                    sdk.g_3.f(a_2.j("showOfferwall can't be called before the Offerwall ad unit initialization completed successfully",
                            "Offerwall"));
                }
                SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
            }

            @Override
            public void f(c.f.d.t1.c_2 error) {
                // Pressing the button dismisses the dialog and starts HomeActivity from this
                // fragment, which requires the fragment to still be attached at that moment.
                new AlertDialog.Builder(getContext())
                        .setMessage("OfferWall Not Available. Please try again later")
                        .setTitle("so sad!")
                        .setPositiveButton(" ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getContext() ,HomeActivity.class);
                                startActivity(intent);
                            }

                        }).show();
            }

            @Override
            public void g() {
                // Same flow as f, with a different message.
                new AlertDialog.Builder(getContext())
                        .setMessage("You have canceled the OfferWall automatically. Please try again")
                        .setTitle("so sad!")
                        .setPositiveButton(" ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getContext() ,HomeActivity.class);
                                startActivity(intent);
                            }

                        }).show();
            }
        };

        e0 ironSourceObject = e0.k();
        ironSourceObject.f.a(apiTag, "setOfferwallListener(OWListener)", 1);
        // Assigning the field directly replaces any earlier callback, including one from a
        // previous view of this fragment.
        ironSourceObject.g_3.a = listener;
        offerwallListener = listener;

        return view;
    }

    // The SDK outlives the page: its listener is dropped with the view, so no callback reaches a
    // page that is gone.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Identity check: if another object has replaced the callback since, that object is left
        // in place.
        if (e0.k().g_3.a == offerwallListener) {
            e0.k().g_3.a = null;
        }
        // Frees the banner created in onCreateView; the container that held it is gone with the
        // view.
        adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // call the IS api on pause
        FragmentActivity activity = getActivity();
        e0 ironSource = e0.k();
        Objects.requireNonNull(ironSource);
        c.f.d.t1.d_2.a_2 apiTag = c.f.d.t1.d_2.a_2.API;
        try {
            ironSource.f.a(apiTag, "onPause()", 1);
            c_2 contextProvider = c_2.b();
            Objects.requireNonNull(contextProvider);
            // Listeners are notified only while an activity is attached; the flag below is set
            // whether or not they were.
            if (activity != null) {
                for (c_2.a_2 lifecycleListener : contextProvider.b.values()) {
                    lifecycleListener.onPause(activity);
                }
            }
            c.f.d.m adManager = ironSource.e_2;
            if (adManager != null) {
                adManager.k_2 = Boolean.FALSE;
            }
        } catch (Throwable t) {
            // Any Throwable is logged rather than thrown, so a failure here cannot stop the pause.
            ironSource.f.b(apiTag, "onPause()", t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // call the IS api on resume
        FragmentActivity activity = getActivity();
        e0 ironSource = e0.k();
        Objects.requireNonNull(ironSource);
        c.f.d.t1.d_2.a_2 apiTag = c.f.d.t1.d_2.a_2.API;
        try {
            ironSource.f.a(apiTag, "onResume()", 1);
            c_2 contextProvider = c_2.b();
            Objects.requireNonNull(contextProvider);
            if (activity != null) {
                // The stored activity is refreshed before the listeners are notified, so each one
                // receives the current host activity.
                contextProvider.a = activity;
                for (c_2.a_2 lifecycleListener : contextProvider.b.values()) {
                    lifecycleListener.onResume(contextProvider.a);
                }
            }
            c.f.d.m adManager = ironSource.e_2;
            if (adManager != null) {
                // Mirrors onPause, which sets the same flag to FALSE.
                adManager.k_2 = Boolean.TRUE;
            }
        } catch (Throwable t) {
            ironSource.f.b(apiTag, "onResume()", t);
        }
    }
}
