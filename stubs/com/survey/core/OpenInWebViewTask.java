// Stand-in for the survey SDK (monetisation service, not served): opens a URL in the survey view.
package com.survey.core;

public class OpenInWebViewTask implements Runnable {
    public final SurveyListener listener;
    public final String url;

    public OpenInWebViewTask(SurveyListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.core.webView.setCurrentUrl(url);
        listener.core.webView.loadUrl(url);
    }
}
