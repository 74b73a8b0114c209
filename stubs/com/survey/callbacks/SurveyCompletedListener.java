// Stand-in for the survey SDK (monetisation service, not served): told when the user has completed a survey.
package com.survey.callbacks;

import com.survey.model.SurveyInfo;

public interface SurveyCompletedListener {
    void onSurveyCompleted(SurveyInfo surveyInfo);
}
