// Stand-in for the survey SDK (monetisation service, not served): tells the activity that the user rejected the survey.
package com.survey.core;

import com.survey.callbacks.UserRejectedSurveyListener;

public class NotifyRejectedTask implements Runnable {
    public final SurveyListener listener;

    public NotifyRejectedTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((UserRejectedSurveyListener) SurveyCore.activityOf(listener.core)).onUserRejectedSurvey();
    }
}
