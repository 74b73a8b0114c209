package ui.webview;

import android.view.View;

/**
 * Brings the survey web view back: shown again and focused
 */
public class ResumeRunnable implements Runnable {
	public SurveyWebView webView;

	public ResumeRunnable(SurveyWebView webView) {
		this.webView = webView;
	}

	@Override
	public void run() {
		// Made visible first, since a hidden view cannot take focus.
		webView.setVisibility(View.VISIBLE);
		webView.requestFocus();
	}
}
