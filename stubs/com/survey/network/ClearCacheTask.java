// Stand-in for the survey SDK (monetisation service, not served): empties the data store of the survey started for an activity.
package com.survey.network;

import android.app.Activity;

import com.survey.core.SurveyCore;

public class ClearCacheTask {
    public final Activity activity;

    public ClearCacheTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(Void... params) {
        SurveyCore core = SurveyCore.instance;
        if (core != null && SurveyCore.activityOf(core) == activity) {
            core.dataStore.clear();
        }
    }
}
