// Stand-in for the survey SDK (monetisation service, not served): tells the activity that a survey was received.
package com.survey.core;

import com.survey.callbacks.SurveyReceivedListener;

public class NotifyReceivedTask implements Runnable {
    public final SurveyListener listener;

    public NotifyReceivedTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((SurveyReceivedListener) SurveyCore.activityOf(listener.core)).onSurveyReceived(listener.core.session.surveyData);
    }
}
