// Stand-in for the survey SDK (monetisation service, not served): closes the survey view (the session is already marked not to show again).
package com.survey.core;

public class CloseAndNoShowTask implements Runnable {
    public final SurveyListener listener;

    public CloseAndNoShowTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.close();
    }
}
