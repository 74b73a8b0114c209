// Stand-in for the survey SDK (monetisation service, not served): what the survey web view reports to.
package com.survey.callbacks;

public interface SurveyViewListener {
    void close();
}
