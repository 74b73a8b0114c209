// Stand-in for the survey SDK (monetisation service, not served): the state of one survey session.
package com.survey.model;

public class SessionInfo {
    public SurveyInfo surveyData;
    public String serverData = "{}";
    public boolean hasAccepted;
    public boolean doNotShow;
}
