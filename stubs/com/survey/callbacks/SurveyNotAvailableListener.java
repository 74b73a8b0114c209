// Stand-in for the survey SDK (monetisation service, not served): told when no survey was found for the user.
package com.survey.callbacks;

public interface SurveyNotAvailableListener {
    void onSurveyNotAvailable();
}
