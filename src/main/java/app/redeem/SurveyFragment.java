/*
 * A fragment that shows a survey page under a banner ad. onCreateView inflates the layout, puts a
 * banner into the banner container and loads it, and reads the saved user name from the
 * SaveUserName preferences. It then starts a SurveyCore for that name, sets its four callbacks and
 * adds the core's web view to the survey container. A completed survey shows a toast with the
 * reward. The not-available, not-eligible and rejected outcomes all go through showSadDialog,
 * whose OK opens HomeActivity.
 */
package app.redeem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.survey.callbacks.SurveyCompletedListener;
import com.survey.callbacks.SurveyNotAvailableListener;
import com.survey.callbacks.UserNotEligibleListener;
import com.survey.callbacks.UserRejectedSurveyListener;
import com.survey.core.SurveyCore;
import com.survey.model.SurveyInfo;

public class SurveyFragment extends Fragment {
    /**
     * Kept as a field so onDestroyView destroys the same banner that onCreateView created.
     */
    public AdView adView;

    public SurveyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_survey, container, false);

        adView = new AdView(getContext(),getResources().getString(R.string.bannerad), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = view.findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();

        SharedPreferences preferences = getActivity().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
        // When no name was saved, the fallback text "value not find" is passed to the survey as
        // the user id.
        String userName = preferences.getString("UserName", "value not find");

        // Start the survey for this activity and user; the page can ask to hide the banner
        SurveyCore core = SurveyCore.start(getActivity(), "YOUR_API_KEY", userName);
        core.mediationViews.add(adContainer);

        core.completedListener = new SurveyCompletedListener() {
            @Override
            public void onSurveyCompleted(SurveyInfo surveyInfo) {
                // A null SurveyInfo shows no toast.
                if (surveyInfo != null) {
                    Toast.makeText(getContext(), "You won " + surveyInfo.rewardValue + " " + surveyInfo.rewardName, Toast.LENGTH_SHORT).show();
                }
            }
        };

        core.notAvailableListener = new SurveyNotAvailableListener() {
            @Override
            public void onSurveyNotAvailable() {
                // The web view calls this from its bridge thread, so the dialog is shown on the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showSadDialog("Survey Not Available. Please try again later");
                    }
                });
            }
        };

        core.notEligibleListener = new UserNotEligibleListener() {
            @Override
            public void onUserNotEligible() {
                // Unlike the not-available callback, this one and the rejected callback call
                // showSadDialog directly. They must therefore arrive on the main thread, because a
                // dialog can only be shown from a thread with a looper.
                showSadDialog("You are not eligible for this Survey. Please try again later");
            }
        };

        core.rejectedListener = new UserRejectedSurveyListener() {
            @Override
            public void onUserRejectedSurvey() {
                showSadDialog("You have rejected the Survey. Please try again");
            }
        };

        FrameLayout surveyContainer = view.findViewById(R.id.SurveyContainer);
        // The core's web view must not already have a parent, or addView throws
        // IllegalStateException.
        surveyContainer.addView(core.webView);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is destroyed with the view; the next onCreateView makes a new one.
        adView.destroy();
    }

    // The dialog's OK sends the user to HomeActivity, as the offer wall's failure dialogs do.
    public void showSadDialog(String message) {
        // Each call builds and shows a new dialog, so several outcomes in a row stack several
        // dialogs.
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setTitle("so sad!")
                .setPositiveButton(" ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // No intent flags are set, so whether an existing HomeActivity is reused
                        // depends on its launch mode.
                        Intent intent = new Intent(getContext() ,HomeActivity.class);
                        startActivity(intent);
                    }

                }).show();
    }
}
