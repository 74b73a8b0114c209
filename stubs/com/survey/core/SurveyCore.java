// Stand-in for the survey SDK (monetisation service, not served): starts the survey web view for an activity and holds its state and listeners.
package com.survey.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.survey.callbacks.SurveyCallback;
import com.survey.callbacks.SurveyCompletedListener;
import com.survey.callbacks.SurveyNotAvailableListener;
import com.survey.callbacks.SurveyReceivedListener;
import com.survey.callbacks.UserNotEligibleListener;
import com.survey.callbacks.UserRejectedSurveyListener;
import com.survey.layout.Position;
import com.survey.model.SdkConfig;
import com.survey.model.SessionInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.webview.FullscreenChromeClient;
import ui.webview.LoaderState;
import ui.webview.SurveyWebView;

public class SurveyCore {
    public static final String JS_INTERFACE = "SurveyBridge";
    public static String host = "https://survey.example.com/";
    public static String apiKey;
    public static String deviceId;
    public static boolean useActivityContext = false;
    public static SurveyCore instance;

    public WeakReference<Activity> activityRef;
    public SurveyWebView webView;
    public SdkConfig config;
    public SessionInfo session = new SessionInfo();
    public boolean loaded;
    public boolean waitingForWebView;
    public boolean allowRepeat;
    public boolean sendingDisabled;
    public SurveyCallback taskListener;
    public final List<Map<String, Object>> dataStore = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    public final List<View> mediationViews = new ArrayList<>();
    public SurveyReceivedListener receivedListener;
    public SurveyCompletedListener completedListener;
    public SurveyNotAvailableListener notAvailableListener;
    public UserNotEligibleListener notEligibleListener;
    public UserRejectedSurveyListener rejectedListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the survey web view for the activity and loads the survey page for the user; the
     * view stays hidden until the page reports it has loaded.
     */
    public static SurveyCore start(Activity activity, String apiKey, String userId) {
        SurveyCore core = new SurveyCore();
        core.activityRef = new WeakReference<>(activity);
        SurveyCore.apiKey = apiKey;
        SurveyCore.deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        core.config = new SdkConfig(Build.VERSION.RELEASE, Locale.getDefault().getLanguage(), Position.BOTTOM_RIGHT);
        core.waitingForWebView = true;

        SurveyWebView webView = new SurveyWebView(activity, new SurveyListener(core));
        webView.addJavascriptInterface(webView.new JsBridge(), JS_INTERFACE);
        webView.setWebChromeClient(new FullscreenChromeClient(activity));
        webView.loaderState = new LoaderState();
        webView.setVisibility(View.INVISIBLE);
        core.webView = webView;
        core.taskListener = webView.surveyCallback;
        instance = core;

        webView.loadPage(host + "survey?api_key=" + Uri.encode(apiKey) + "&user_id=" + Uri.encode(userId));
        return core;
    }

    public static Activity activityOf(SurveyCore core) {
        return core.activityRef.get();
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
