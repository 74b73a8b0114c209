// Stand-in for the survey SDK (monetisation service, not served): tells the core's not-eligible listener that the user is not eligible.
package com.survey.core;

public class NotEligibleCallbackTask implements Runnable {
    public final SurveyListener listener;

    public NotEligibleCallbackTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.core.notEligibleListener.onUserNotEligible();
    }
}
