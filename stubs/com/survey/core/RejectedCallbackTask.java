// Stand-in for the survey SDK (monetisation service, not served): tells the core's rejected listener that the user rejected the survey.
package com.survey.core;

public class RejectedCallbackTask implements Runnable {
    public final SurveyListener listener;

    public RejectedCallbackTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.core.rejectedListener.onUserRejectedSurvey();
    }
}
