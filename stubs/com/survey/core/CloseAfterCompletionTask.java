// Stand-in for the survey SDK (monetisation service, not served): closes the survey view after a completed survey.
package com.survey.core;

public class CloseAfterCompletionTask implements Runnable {
    public final SurveyListener listener;

    public CloseAfterCompletionTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.close();
    }
}
