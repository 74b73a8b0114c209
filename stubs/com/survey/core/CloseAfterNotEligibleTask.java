// Stand-in for the survey SDK (monetisation service, not served): closes the survey view after the user was found not eligible.
package com.survey.core;

public class CloseAfterNotEligibleTask implements Runnable {
    public final SurveyListener listener;

    public CloseAfterNotEligibleTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.close();
    }
}
