// Stand-in for the survey SDK (monetisation service, not served): tells the core's completed listener that the survey was completed.
package com.survey.core;

import com.survey.model.SurveyInfo;

public class SurveyCompletedCallbackTask implements Runnable {
    public final SurveyListener listener;
    public final SurveyInfo surveyInfo;

    public SurveyCompletedCallbackTask(SurveyListener listener, SurveyInfo surveyInfo) {
        this.listener = listener;
        this.surveyInfo = surveyInfo;
    }

    @Override
    public void run() {
        listener.core.completedListener.onSurveyCompleted(surveyInfo);
    }
}
