// Stand-in for the survey SDK (monetisation service, not served): told when a request to the survey server times out.
package com.survey.callbacks;

public interface SurveyCallback {
    void onTimeout();
}
