// Stand-in for the survey SDK (monetisation service, not served): where the survey panel sits on the screen.
package com.survey.layout;

public enum Position {
    TOP_LEFT,
    TOP_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
