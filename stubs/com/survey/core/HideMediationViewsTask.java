// Stand-in for the survey SDK (monetisation service, not served): hides the views registered on the core as mediation views.
package com.survey.core;

import android.view.View;

public class HideMediationViewsTask implements Runnable {
    public final SurveyListener listener;

    public HideMediationViewsTask(SurveyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        for (View view : listener.core.mediationViews) {
            view.setVisibility(View.GONE);
        }
    }
}
