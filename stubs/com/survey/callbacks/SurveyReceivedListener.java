// Stand-in for the survey SDK (monetisation service, not served): told when a survey has been received.
package com.survey.callbacks;

import com.survey.model.SurveyInfo;

public interface SurveyReceivedListener {
    void onSurveyReceived(SurveyInfo surveyInfo);
}
