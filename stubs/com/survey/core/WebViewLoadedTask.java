// Stand-in for the survey SDK (monetisation service, not served): shows the survey view once its page has loaded.
package com.survey.core;

import android.view.View;

public class WebViewLoadedTask implements Runnable {
    public final SurveyListener listener;

    public WebViewLoadedTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.core.webView.setVisibility(View.VISIBLE);
    }
}
