// Stand-in for the survey SDK (monetisation service, not served): tells the core's received listener that a survey was received.
package com.survey.core;

public class ReceivedCallbackTask implements Runnable {
    public final SurveyListener listener;

    public ReceivedCallbackTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.core.receivedListener.onSurveyReceived(listener.core.session.surveyData);
    }
}
