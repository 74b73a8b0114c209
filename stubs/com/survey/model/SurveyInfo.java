// Stand-in for the survey SDK (monetisation service, not served): a survey and the reward for completing it.
package com.survey.model;

public class SurveyInfo {
    public int surveyPrice;
    public int surveyIr;
    public int surveyLoi;
    public String surveyClass;
    public String rewardName;
    public int rewardValue;

    public SurveyInfo(int surveyPrice, int surveyIr, int surveyLoi, String surveyClass, String rewardName, int rewardValue) {
        this.surveyPrice = surveyPrice;
        this.surveyIr = surveyIr;
        this.surveyLoi = surveyLoi;
        this.surveyClass = surveyClass;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }
}
