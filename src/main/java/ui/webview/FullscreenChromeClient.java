package ui.webview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient that shows a page's fullscreen video over the activity's content
 */
public class FullscreenChromeClient extends WebChromeClient {
	public Activity activity;
	public boolean isVideoFullscreen = false;
	public View loadingView;
	/**
	 * Read only once, in the constructor; changing it later does not recolor the loading view.
	 */
	public int loadingViewColor = Color.WHITE;
	public View videoView;
	public CustomViewCallback videoViewCallback;

	public FullscreenChromeClient(Activity activity) {
		this.activity = activity;
		this.loadingView = new View(activity);
		this.loadingView.setBackgroundColor(loadingViewColor);
	}

	/**
	 * Adds the page's fullscreen view full-size on top of the activity's content
	 */
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Added last, so it draws above the activity's existing content.
		content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		videoView = view;
		videoViewCallback = callback;
		isVideoFullscreen = true;
	}

	/**
	 * Takes the fullscreen view away again, if one is shown
	 */
	@Override
	public void onHideCustomView() {
		// Guards a hide call when nothing is shown, since there would be no callback to notify.
		if (videoView == null) {
			return;
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.removeView(videoView);
		videoView = null;
		isVideoFullscreen = false;
		// The callback is told only after the view is removed and the state is reset.
		videoViewCallback.onCustomViewHidden();
		videoViewCallback = null;
	}

	/**
	 * The view shown while a fullscreen video loads
	 */
	@Override
	public View getVideoLoadingProgressView() {
		return loadingView;
	}
}
