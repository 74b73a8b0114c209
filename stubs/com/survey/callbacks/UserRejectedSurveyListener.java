// Stand-in for the survey SDK (monetisation service, not served): told when the user has rejected the survey.
package com.survey.callbacks;

public interface UserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
