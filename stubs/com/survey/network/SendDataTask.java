// Stand-in for the survey SDK (monetisation service, not served): keeps what would go to the survey server in the core's data store.
package com.survey.network;

import android.app.Activity;

import com.survey.callbacks.SurveyCallback;
import com.survey.model.SdkConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SendDataTask {
    public final Map<String, Object> request = new LinkedHashMap<>();
    public final List<Map<String, Object>> dataStore;

    public SendDataTask(SdkConfig config, String url, String apiKey, String deviceId, JSONObject data,
                        List<Map<String, Object>> dataStore, Activity activity, boolean withSensor,
                        String answers, String consent, String sensorData, String country, SurveyCallback listener) {
        this.dataStore = dataStore;
        request.put("url", url);
        request.put("apiKey", apiKey);
        request.put("deviceId", deviceId);
        request.put("data", data);
        request.put("withSensor", withSensor);
        request.put("answers", answers);
        request.put("consent", consent);
        request.put("sensorData", sensorData);
        request.put("country", country);
    }

    public void start(Void... params) {
        dataStore.add(request);
    }
}
