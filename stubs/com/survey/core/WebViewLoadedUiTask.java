// Stand-in for the survey SDK (monetisation service, not served): shows the survey view once its page has loaded (run with the activity's context).
package com.survey.core;

public class WebViewLoadedUiTask extends WebViewLoadedTask {
    public WebViewLoadedUiTask(SurveyListener listener) {
        super(listener);
    }
}
