// Stand-in for the survey SDK (monetisation service, not served): told when the user is not eligible for the survey.
package com.survey.callbacks;

public interface UserNotEligibleListener {
    void onUserNotEligible();
}
