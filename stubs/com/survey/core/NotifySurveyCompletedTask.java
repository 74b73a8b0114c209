// Stand-in for the survey SDK (monetisation service, not served): tells the activity that the survey was completed.
package com.survey.core;

import com.survey.callbacks.SurveyCompletedListener;
import com.survey.model.SurveyInfo;

public class NotifySurveyCompletedTask implements Runnable {
    public final SurveyListener listener;
    public final SurveyInfo surveyInfo;

    public NotifySurveyCompletedTask(SurveyListener listener, SurveyInfo surveyInfo) {
        this.listener = listener;
        this.surveyInfo = surveyInfo;
    }

    @Override
    public void run() {
        ((SurveyCompletedListener) SurveyCore.activityOf(listener.core)).onSurveyCompleted(surveyInfo);
    }
}
