// Stand-in for the survey SDK (monetisation service, not served): the settings the survey page is told about.
package com.survey.model;

import com.survey.layout.Position;

public class SdkConfig {
    public String version;
    public String language;
    public Position position;
    public boolean hardwareAccelerated;

    public SdkConfig(String version, String language, Position position) {
        this.version = version;
        this.language = language;
        this.position = position;
    }
}
