// Stand-in for the survey SDK (monetisation service, not served): tells the activity that the user is not eligible.
package com.survey.core;

import com.survey.callbacks.UserNotEligibleListener;

public class NotifyNotEligibleTask implements Runnable {
    public final SurveyListener listener;

    public NotifyNotEligibleTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((UserNotEligibleListener) SurveyCore.activityOf(listener.core)).onUserNotEligible();
    }
}
