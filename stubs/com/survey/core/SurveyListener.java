// Stand-in for the survey SDK (monetisation service, not served): the survey web view's listener; close() takes the view away.
package com.survey.core;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.survey.callbacks.SurveyViewListener;

import ui.webview.SurveyWebView;

public class SurveyListener implements SurveyViewListener {
    public SurveyCore core;

    public SurveyListener(SurveyCore core) {
        this.core = core;
    }

    @Override
    public void close() {
        core.post(new Runnable() {
            @Override
            public void run() {
                SurveyWebView webView = core.webView;
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
        });
    }
}
