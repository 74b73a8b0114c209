/*
 * A WebView subclass that hosts a survey page, configures its settings, and exposes JsBridge
 * methods for the page script to call. Each bridge call reaches the SurveyCore through the
 * listener cast to SurveyListener, and most of them clear core.waitingForWebView, which
 * surveyCallback.onTimeout sets back to true. Native input (enter, back, window focus, IME
 * actions) is reported to the page by posting loadUrl calls with javascript: URLs to the view's
 * queue. loadPage blanks the view and loads the URL a second later, while loadHtml loads HTML
 * against a file base URL in the app cache. The chromeClient field is filled only when
 * setWebChromeClient receives a FullscreenChromeClient.
 */
package ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.survey.callbacks.SurveyCallback;
import com.survey.callbacks.SurveyCompletedListener;
import com.survey.callbacks.SurveyNotAvailableListener;
import com.survey.callbacks.SurveyReceivedListener;
import com.survey.callbacks.SurveyViewListener;
import com.survey.callbacks.UserNotEligibleListener;
import com.survey.callbacks.UserRejectedSurveyListener;
import com.survey.core.CloseAfterCompletionTask;
import com.survey.core.CloseAfterNotEligibleTask;
import com.survey.core.CloseAndNoShowTask;
import com.survey.core.HideMediationViewsTask;
import com.survey.core.NotEligibleCallbackTask;
import com.survey.core.NotifyNotEligibleTask;
import com.survey.core.NotifyReceivedTask;
import com.survey.core.NotifyRejectedTask;
import com.survey.core.NotifySurveyCompletedTask;
import com.survey.core.OpenInWebViewTask;
import com.survey.core.ReceivedCallbackTask;
import com.survey.core.RejectedCallbackTask;
import com.survey.core.SurveyCompletedCallbackTask;
import com.survey.core.SurveyCore;
import com.survey.core.SurveyListener;
import com.survey.core.WebViewLoadedTask;
import com.survey.core.WebViewLoadedUiTask;
import com.survey.layout.Position;
import com.survey.model.SdkConfig;
import com.survey.model.SessionInfo;
import com.survey.model.SurveyInfo;
import com.survey.network.ClearCacheTask;
import com.survey.network.SendDataTask;
import com.survey.util.ThreadUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Survey WebView
 */
public class SurveyWebView extends WebView {
	/**
	 * A weak reference does not keep the context reachable, so getCurrentActivityCtx can return
	 * null once it is collected, and callers check for that.
	 */
	public WeakReference<Context> contextRef;
	/**
	 * Set and cleared by the page through textFieldFocus and textFieldUnFocus.
	 * dispatchKeyEventPreIme uses it so the first back press only blurs the page field.
	 */
	public boolean textFieldFocused = false;
	/**
	 * Set to true by onAttachedToWindow only when a hardware layer was actually applied; nothing
	 * here resets it to false.
	 */
	public boolean hardwareAccelerated = false;
	/**
	 * Bridge methods and the back key cast this to SurveyListener to reach its core, so a listener
	 * of any other type makes those casts throw ClassCastException.
	 */
	public SurveyViewListener listener;
	/**
	 * Holds the URL last given to loadPage or setCurrentUrl; it is only recorded and is not used
	 * to reload.
	 */
	public String currentUrl = "";
	/**
	 * When it is non-null, loadPage stores the URL on it and loadHtml stores lastSentState on it;
	 * when it is null, neither is recorded.
	 */
	public LoaderState loaderState;
	/**
	 * Filled only by setWebChromeClient and used to leave fullscreen video and to recolor the
	 * loading view; every use checks it for null first.
	 */
	public FullscreenChromeClient chromeClient;
	
	public String cachePath;
	/**
	 * Holds the last HTML passed to loadHtml or setWebviewContent; it starts empty.
	 */
	public String webviewContent;
	/**
	 * Its onTimeout sets core.waitingForWebView to true, the reverse of what the bridge calls do,
	 * and skips this when there is no listener.
	 */
	public SurveyCallback surveyCallback;

	/**
	 * Js Bridge
	 */
	public class JsBridge {
		/**
		 * The page calls this when it has loaded. It marks the core loaded, notifies that a survey
		 * was received, and then schedules the loaded task. Each of the two stages has its own
		 * try, so a failed notification does not stop the scheduling.
		 */
		@JavascriptInterface
		public void webViewLoaded() {
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			core.loaded = true;
			try {
				// An activity that implements SurveyReceivedListener is checked first, and
				// core.receivedListener is used only when that check fails. Both paths need
				// session survey data and a live activity.
				if (SurveyCore.activityOf(core) != null && core.session.surveyData != null && SurveyCore.activityOf(core) instanceof SurveyReceivedListener) {
					SurveyCore.activityOf(core).runOnUiThread(new NotifyReceivedTask(surveyListener));
				} else if (core.receivedListener != null) {
					SessionInfo session = core.session;
					if (session != null && session.surveyData != null && SurveyCore.activityOf(core) != null) {
						SurveyCore.activityOf(core).runOnUiThread(new ReceivedCallbackTask(surveyListener));
					}
				}
			} catch (Exception ex) {}
			try {
				Runnable runnable;
				Context context;
				// SurveyCore.useActivityContext selects the task variant: WebViewLoadedTask runs
				// with the application context, and WebViewLoadedUiTask runs with the activity
				// itself.
				if (!SurveyCore.useActivityContext) {
					runnable = new WebViewLoadedTask(surveyListener);
					// With no activity the method returns without scheduling anything, but the
					// loaded and waiting flags set above stay changed.
					if (SurveyCore.activityOf(core) == null) {
						return;
					}
					context = SurveyCore.activityOf(core).getApplicationContext();
				} else {
					runnable = new WebViewLoadedUiTask(surveyListener);
					if (SurveyCore.activityOf(core) == null) {
						return;
					}
					context = SurveyCore.activityOf(core);
				}
				ThreadUtils.runTask(context, runnable, 0);
			} catch (Exception ex) {}
		}

		@JavascriptInterface
		public void textFieldFocus() {
			textFieldFocused = true;
		}

		/**
		 * Clears the focus flag and hides the soft keyboard using this view's window token.
		 * Nothing is hidden once the context has been collected.
		 */
		@JavascriptInterface
		public void textFieldUnFocus() {
			textFieldFocused = false;
			if (contextOf(SurveyWebView.this) != null) {
				InputMethodManager inputManager = (InputMethodManager) contextOf(SurveyWebView.this).getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(SurveyWebView.this.getWindowToken(), 0);
			}
		}

		/**
		 * Builds a SurveyInfo from the page's JSON, notifies completion, optionally blocks the
		 * survey from showing again, and posts the close task. A null jsonData skips parsing and
		 * still notifies with a null SurveyInfo.
		 */
		@JavascriptInterface
		public void setSurveyCompleted(String jsonData) {
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			SurveyInfo surveyInfo = null;
			if (jsonData != null) {
				// The defaults are price 0, loi -1, ir -1, reward value -1 and null strings. For
				// example, {"survey_price":50,"survey_loi":"x"} yields price 50, loi -1 and ir -1.
				// Invalid JSON leaves the object null, so every field keeps its default.
				int surveyPrice = 0;
				int surveyLoi = -1;
				int surveyIr = -1;
				String surveyClass = null;
				String rewardName = null;
				int rewardValue = -1;
				JSONObject object = null;
				try {
					object = new JSONObject(jsonData);
				} catch (Exception ex) {}
				// every value is optional, defaults stay when missing
				if (object != null) {
					try {
						surveyPrice = object.getInt("survey_price");
					} catch (Exception ex) {}
					try {
						surveyLoi = object.getInt("survey_loi");
					} catch (Exception ex) {}
					try {
						surveyIr = object.getInt("survey_ir");
					} catch (Exception ex) {}
					try {
						surveyClass = object.getString("survey_class");
					} catch (Exception ex) {}
					try {
						rewardName = object.getString("reward_name");
					} catch (Exception ex) {}
					try {
						rewardValue = object.getInt("reward_value");
					} catch (Exception ex) {}
				}
				// The constructor takes ir before loi. If it throws, the method returns without
				// notifying or closing.
				try {
					surveyInfo = new SurveyInfo(surveyPrice, surveyIr, surveyLoi, surveyClass, rewardName, rewardValue);
				} catch (Exception ex) {
					return;
				}
			}
			try {
				// An activity that implements SurveyCompletedListener is preferred over
				// core.completedListener, and only one of the two is notified.
				if (SurveyCore.activityOf(core) != null && SurveyCore.activityOf(core) instanceof SurveyCompletedListener) {
					SurveyCore.activityOf(core).runOnUiThread(new NotifySurveyCompletedTask(surveyListener, surveyInfo));
				} else if (core.completedListener != null && SurveyCore.activityOf(core) != null) {
					SurveyCore.activityOf(core).runOnUiThread(new SurveyCompletedCallbackTask(surveyListener, surveyInfo));
				}
				// Unless repeats are allowed, the session is flagged doNotShow before the close
				// task is posted. A null session throws here, and the catch then skips the close
				// post.
				if (!core.allowRepeat) {
					core.session.doNotShow = true;
				}
				core.post(new CloseAfterCompletionTask(surveyListener));
			} catch (Exception ex) {}
		}

		@JavascriptInterface
		public void openWeb() {
		}

		/**
		 * Flags the session doNotShow and schedules CloseAndNoShowTask with the application
		 * context. With no activity the flag is still set but nothing is scheduled.
		 */
		@JavascriptInterface
		public void closeAndNoShow() {
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			// This has its own try, so a null session does not prevent the close from being
			// scheduled.
			try {
				core.session.doNotShow = true;
			} catch (Exception ex) {}
			CloseAndNoShowTask task = new CloseAndNoShowTask(surveyListener);
			if (SurveyCore.activityOf(core) != null) {
				ThreadUtils.runTask(SurveyCore.activityOf(core).getApplicationContext(), task, 0);
			}
		}

		/**
		 * Sends consent data to host plus dataToSend only when country has at least one character
		 * and sending is enabled. The country value is passed through as it is.
		 */
		@JavascriptInterface
		public void sentDataOfUserConsentToServer(String dataToSend, String country) {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			if (country != null && country.length() >= 1 && !core.sendingDisabled) {
				new SendDataTask(core.config, SurveyCore.host + dataToSend, SurveyCore.apiKey, SurveyCore.deviceId, null, core.dataStore,
						SurveyCore.activityOf(core), false, null, null, null, country, core.taskListener).start(new Void[0]);
			}
		}

		@JavascriptInterface
		public void sentDataOfUserConsentToServerNew(String dataToSendAnsw, String dataToSendSensor, String country) {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			// The send starts when either sensor or country has at least one character, but each
			// one is forwarded only when it is longer than one character. For example, country "U"
			// with a null sensor starts a send with both passed as null.
			if ((dataToSendSensor != null && dataToSendSensor.length() >= 1 || country != null && country.length() >= 1) && !core.sendingDisabled) {
				new SendDataTask(core.config, SurveyCore.host + dataToSendAnsw, SurveyCore.apiKey, SurveyCore.deviceId, null, core.dataStore,
						SurveyCore.activityOf(core), false, null, null,
						dataToSendSensor != null && dataToSendSensor.length() > 1 ? dataToSendSensor : null,
						country != null && country.length() > 1 ? country : null,
						core.taskListener).start(new Void[0]);
			}
		}

		/**
		 * Calls onSurveyNotAvailable directly on the thread that invoked the bridge method, not
		 * through runOnUiThread as the other notifications do. The activity is preferred over
		 * core.notAvailableListener.
		 */
		@JavascriptInterface
		public void noSurveyFound() {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			try {
				SurveyNotAvailableListener notAvailableListener;
				if (SurveyCore.activityOf(core) != null && SurveyCore.activityOf(core) instanceof SurveyNotAvailableListener) {
					notAvailableListener = (SurveyNotAvailableListener) SurveyCore.activityOf(core);
				} else {
					notAvailableListener = core.notAvailableListener;
					if (notAvailableListener == null) {
						return;
					}
				}
				notAvailableListener.onSurveyNotAvailable();
			} catch (Exception ex) {}
		}

		/**
		 * Follows setSurveyCompleted without a payload: it notifies the activity or the registered
		 * listener, sets doNotShow unless repeats are allowed, and posts
		 * CloseAfterNotEligibleTask.
		 */
		@JavascriptInterface
		public void userNotEligible() {
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			try {
				if (SurveyCore.activityOf(core) != null && SurveyCore.activityOf(core) instanceof UserNotEligibleListener) {
					SurveyCore.activityOf(core).runOnUiThread(new NotifyNotEligibleTask(surveyListener));
				} else if (core.notEligibleListener != null && SurveyCore.activityOf(core) != null) {
					SurveyCore.activityOf(core).runOnUiThread(new NotEligibleCallbackTask(surveyListener));
				}
				if (!core.allowRepeat) {
					core.session.doNotShow = true;
				}
				core.post(new CloseAfterNotEligibleTask(surveyListener));
			} catch (Exception ex) {}
		}

		/**
		 * Only notifies, through the activity if it implements UserRejectedSurveyListener,
		 * otherwise through core.rejectedListener. It neither sets doNotShow nor closes.
		 */
		@JavascriptInterface
		public void userRejectedSurvey() {
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			try {
				Activity activity;
				Runnable runnable;
				if (SurveyCore.activityOf(core) != null && SurveyCore.activityOf(core) instanceof UserRejectedSurveyListener) {
					activity = SurveyCore.activityOf(core);
					runnable = new NotifyRejectedTask(surveyListener);
				} else {
					if (core.rejectedListener == null || SurveyCore.activityOf(core) == null) {
						return;
					}
					activity = SurveyCore.activityOf(core);
					runnable = new RejectedCallbackTask(surveyListener);
				}
				activity.runOnUiThread(runnable);
			} catch (Exception ex) {}
		}

		@JavascriptInterface
		public String getFromServer() {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			SessionInfo session = core.session;
			// Returns "{}" only when there is no session; a session whose serverData is null
			// returns null.
			return session != null ? session.serverData : "{}";
		}

		/**
		 * Builds the JSON text by string concatenation, with each value inserted as it is and
		 * quoted as a string. For example, a MIDDLE_RIGHT position with hasAccepted false gives
		 * "position" : "1" and "hasaccepted" : "false".
		 */
		@JavascriptInterface
		public String getDeviceInfo() {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			SdkConfig config = core.config;
			if (config == null) {
				return "{}";
			}
			Position position = config.position;
			// Any of the three right-side positions maps to 1, and every other position, including
			// null, maps to 0.
			int rightSide = position == Position.TOP_RIGHT || position == Position.BOTTOM_RIGHT || position == Position.MIDDLE_RIGHT ? 1 : 0;
			SessionInfo session = core.session;
			boolean hasAccepted = session != null ? session.hasAccepted : false;
			return "{\"version\": \"" + config.version + "\", \"language\": \"" + config.language + "\", \"host\": \"" + SurveyCore.host
					+ "\", \"position\" : \"" + rightSide + "\", \"sdk_ver\" : \"" + 34 + "\", \"hasaccepted\" : \"" + hasAccepted + "\"}";
		}

		/**
		 * Delegates straight to the listener and, unlike most bridge calls, leaves
		 * waitingForWebView untouched.
		 */
		@JavascriptInterface
		public void close() {
			((SurveyListener) listener).close();
		}

		@JavascriptInterface
		public void showToastMsg(String msg) {
			if (contextOf(SurveyWebView.this) != null) {
				Toast.makeText(contextOf(SurveyWebView.this), msg, Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Opens the URL in an external app through ACTION_VIEW. url must not be null, because
		 * startsWith runs before the try. A failed startActivity, such as one with no activity, is
		 * swallowed.
		 */
		@JavascriptInterface
		public void openWebsite(String url) {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
				SurveyCore.activityOf(core).startActivity(intent);
			} catch (Exception ex) {}
		}

		@JavascriptInterface
		public void openWebsiteInWebview(String url) {
			// Posts the same reset that loadPage uses (white background, cleared history and
			// cache, hardware layer, about:blank) to the view's queue, then runs OpenInWebViewTask
			// separately with the URL.
			post(new Runnable() {
				@SuppressLint("NewApi")
				public void run() {
					setBackgroundColor(Color.WHITE);
					clearHistory();
					clearCache(true);
					invalidate();
					try {
						// setLayerType does not exist on older platforms, so NoSuchMethodError is
						// caught and the view keeps its current layer.
						setLayerType(View.LAYER_TYPE_HARDWARE, null);
					} catch (NoSuchMethodError uxError) {

					} catch (Exception error) {

					}
					loadUrl("about:blank");
				}
			});
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			OpenInWebViewTask task = new OpenInWebViewTask(surveyListener, url);
			if (SurveyCore.activityOf(core) != null) {
				ThreadUtils.runTask(SurveyCore.activityOf(core).getApplicationContext(), task, 0);
			}
		}

		@JavascriptInterface
		public void hideMediationViews() {
			SurveyListener surveyListener = (SurveyListener) listener;
			SurveyCore core = surveyListener.core;
			core.waitingForWebView = false;
			core.post(new HideMediationViewsTask(surveyListener));
		}

		/**
		 * dataToSend must parse as a JSON object; otherwise the exception is swallowed and nothing
		 * is sent. The target URL is host plus suid.
		 */
		@JavascriptInterface
		public void sendToServer(String suid, String dataToSend, String withSensor) {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			try {
				JSONObject data = new JSONObject(dataToSend);
				boolean sensor;
				if (withSensor != null) {
					try {
						// Boolean.valueOf yields true only for "true" in any letter case, so
						// "TRUE" gives true and "yes" gives false.
						sensor = Boolean.valueOf(withSensor);
					} catch (Exception ex) {
						sensor = false;
					}
				} else {
					sensor = false;
				}
				if (!core.sendingDisabled) {
					new SendDataTask(core.config, SurveyCore.host + suid, SurveyCore.apiKey, SurveyCore.deviceId, data, core.dataStore,
							SurveyCore.activityOf(core), sensor, null, null, null, null, core.taskListener).start(new Void[0]);
				}
			} catch (Exception ex) {}
		}

		@JavascriptInterface
		public void clearCacheQueue() {
			SurveyCore core = ((SurveyListener) listener).core;
			core.waitingForWebView = false;
			new ClearCacheTask(SurveyCore.activityOf(core)).execute(new Void[0]);
		}

		@JavascriptInterface
		public void notifyVideoEnd() {
			// JavascriptInterface methods are called off the main thread, so hiding the custom
			// view is posted to the main looper.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					try {
						if (chromeClient != null) {
							chromeClient.onHideCustomView();
						}
					} catch (Exception ex) {

					}
				}
			});
		}
	}

	/**
	 * WebView Constructor
	 * 
	 * @param context
	 * @param listener
	 */
	public SurveyWebView(Context context, SurveyViewListener listener) {
		super(context);
		this.contextRef = new WeakReference<Context>(context);
		// getCurrentActivityCtx reads contextRef, so the assignment on the line before must come
		// first.
		this.cachePath = this.getCurrentActivityCtx().getApplicationContext().getCacheDir().getAbsolutePath() + "/pollfish_cache/webviewcontent_temp.html";
		this.webviewContent = "";

		this.listener = listener;

		this.surveyCallback = new SurveyCallback() {
			@Override
			public void onTimeout() {
				SurveyViewListener viewListener = SurveyWebView.this.listener;
				if (viewListener != null)
					((SurveyListener) viewListener).core.waitingForWebView = true;
			}
		};

		try {
			// Turns on cookies for the app and then third-party cookies for this view.
			// setAcceptThirdPartyCookies is missing before API 21, hence the NoSuchMethodError
			// catch.
			if (!CookieManager.getInstance().acceptCookie()) CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {}

		// The view starts transparent; loadPage and openWebsiteInWebview later switch it to white,
		// and loadHtml sets it back to transparent.
		this.setBackgroundColor(0x00000000);
		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);

		WebSettings webSettings = this.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);

		try {
			// Lets page media play without a tap. This call is absent on older platforms, so its
			// error is caught.
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {}

		try {
			// The view renders with a software layer by default; onAttachedToWindow only probes
			// hardware and then reverts to software.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {}

		try {
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {}

		// JavaScript is needed for the bridge and for the javascript: URLs that this class loads.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");

		try {
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {} catch (NoClassDefFoundError e) {}

		try {
			webSettings.setAllowFileAccessFromFileURLs(false);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {} catch (NoClassDefFoundError e) {}

		// The application cache is kept in the app's cache directory, the same root that cachePath
		// uses.
		webSettings.setAppCachePath(this.getCurrentActivityCtx().getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setAllowFileAccess(true);

		// A wide viewport together with overview mode scales the page to fit the view's width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		try {
			this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {}

		// Returning true consumes long presses, so the WebView's default long-press handling does
		// not run.
		this.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		this.setLongClickable(false);
		this.setHapticFeedbackEnabled(false);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		currentUrl = "";

		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Enter blurs the page field. Back either leaves fullscreen video or, when no
				// video is fullscreen, closes the survey and blurs the page; both key-down cases
				// are consumed.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						post(new Runnable() {
							public void run() {
								loadUrl("javascript:Pollfish.mobile.interface.loseFocus(true);");
							}
						});
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_BACK) {
						boolean isFullscreenVideo = chromeClient != null && chromeClient.isVideoFullscreen;
						if (isFullscreenVideo) {
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() {
								public void run() {
									try {
										// The fullscreen state is checked again because it can
										// change between posting this and running it.
										if (chromeClient != null && chromeClient.isVideoFullscreen) {
											chromeClient.onHideCustomView();
										}
									} catch (Exception ex) {

									}
								}
							});
						} else {
							((SurveyListener) SurveyWebView.this.listener).close();
							post(new Runnable() {
								public void run() {
									loadUrl("javascript:Pollfish.mobile.interface.loseFocus(true);");
								}
							});
						}
						return true;
					}
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
					post(new Runnable() {
						public void run() {
							loadUrl("javascript:Pollfish.mobile.interface.loseFocus(true);");
						}
					});
					return true;
				} else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * To get activity's context
	 * 
	 * @return
	 */
	private Context getCurrentActivityCtx() {
		// Returns null when contextRef is unset or its context has been collected.
		Context sCtx = null;
		if (this.contextRef != null) {
			sCtx = contextRef.get();
		}
		return sCtx;
	}

	/**
	 * To get activity's context
	 * 
	 * @param webView
	 * @return
	 */
	public static Context contextOf(SurveyWebView webView) {
		// webView must be non-null. This gives the inner classes access to the private context
		// lookup.
		return webView.getCurrentActivityCtx();
	}

	@Override
	public void onWindowFocusChanged(final boolean hasWindowFocus) {
		// Tells the page whether the window has focus by calling webViewFocus(false or true). The
		// call is posted so loadUrl runs from the view's queue.
		if (hasWindowFocus == false) {
			post(new Runnable() {
				public void run() {
					loadUrl("javascript:Pollfish.mobile.interface.webViewFocus(false)");
				}
			});
		} else {
			post(new Runnable() {
				public void run() {
					loadUrl("javascript:Pollfish.mobile.interface.webViewFocus(true)");
				}
			});
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Runs before the IME sees the key. A back press while a page field is focused only blurs that
	 * field and is consumed, so a second back press reaches the OnKeyListener and closes the
	 * survey.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (textFieldFocused == true) {
					post(new Runnable() {
						public void run() {
							loadUrl("javascript:Pollfish.mobile.interface.loseFocus(true);");
						}
					});
					textFieldFocused = false;
					return true;
				}
				return super.dispatchKeyEventPreIme(event);
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				return super.dispatchKeyEventPreIme(event);
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	/**
	 * Probes hardware acceleration by applying a hardware layer and checking that it took effect,
	 * then records the result on the view and on the SDK config. It always returns to a software
	 * layer, so a window without acceleration leaves both flags unchanged.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		try {
			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			if (isHardwareAccelerated()) {
				if (this.getLayerType() == View.LAYER_TYPE_HARDWARE) {
					this.hardwareAccelerated = true;
					if (listener != null) {
						SurveyCore core = ((SurveyListener) listener).core;
						core.waitingForWebView = false;
						SdkConfig config = core.config;
						if (config != null) {
							config.hardwareAccelerated = true;
						}
					}
				}
			}
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (NoSuchMethodError uxError) {

		} catch (Exception error) {}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Tells the page it lost focus once the view leaves the window.
		post(new Runnable() {
			public void run() {
				loadUrl("javascript:Pollfish.mobile.interface.webViewFocus(false)");
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		boolean bubbleEvent = super.onTouchEvent(evt);
		// Requesting focus on touch down and up lets later key events, such as back and enter,
		// reach this view's key listener.
		if (evt.getAction() == MotionEvent.ACTION_DOWN || evt.getAction() == MotionEvent.ACTION_UP) {
			if (!this.hasFocus()) this.requestFocus();
		}
		return bubbleEvent;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return false;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Wraps the WebView's connection so that IME completions and editor actions blur the page
		// field; a null connection is returned as null.
		InputConnection superConn = super.onCreateInputConnection(outAttrs);
		if (superConn != null) {
			FocusInputConnection ic = new FocusInputConnection(superConn);
			return ic;
		}
		return null;
	}

	/**
	 * FocusInputConnection
	 */
	public class FocusInputConnection extends InputConnectionWrapper {
		public FocusInputConnection(InputConnection target) {
			// false means the wrapper's target can't be replaced later.
			super(target, false);
		}

		@Override
		public boolean commitCompletion(CompletionInfo text) {
			post(new Runnable() {
				public void run() {
					loadUrl("javascript:Pollfish.mobile.interface.loseFocus(true);");
				}
			});
			return true;
		}

		@Override
		public boolean performEditorAction(int editorAction) {
			post(new Runnable() {
				public void run() {
					loadUrl("javascript:Pollfish.mobile.interface.loseFocus(true);");
				}
			});
			return true;
		}
	}
	

	/**
	 * To load Url
	 * 
	 * @param url
	 */
	public void loadPage(final String url) {
		// The reset is posted first and the real load 1000 ms later, so about:blank clears the old
		// page before the URL loads. For example, calls at t=0 and t=0.5s load at 1s and 1.5s,
		// leaving the second URL on screen.
		this.currentUrl = url;
		this.post(new Runnable() {			
			@SuppressLint("NewApi")
			public void run() {
				setBackgroundColor(Color.WHITE);
				clearHistory();
				// true also deletes cached files on disk, not only those in memory.
				clearCache(true);
				invalidate();
				try {
					setLayerType(View.LAYER_TYPE_HARDWARE, null);
				} catch (NoSuchMethodError uxError) {

				} catch (Exception error) {

				}
				loadUrl("about:blank");
			}
		});

		if (this.loaderState != null) {
			this.loaderState.url = url;
		}

		this.postDelayed(new Runnable() {
			public void run() {
				loadUrl(url);
			}
		}, 1000);
	}

	/**
	 * To load Html
	 * 
	 * @param html
	 * @param lastSentState
	 */
	public void loadHtml(String html, String lastSentState) {
		// Stores the HTML, resumes the view, records lastSentState (not the HTML) on loaderState,
		// and loads with the cache file as base URL before making the background transparent.
		this.webviewContent = html;

		String basePath = "file:///" + this.cachePath;
		resumeView();

		if (this.loaderState != null) {
			this.loaderState.html = lastSentState;
		}

		this.loadDataWithBaseURL(basePath, this.webviewContent, "text/html", "utf-8", null);
		this.setBackgroundColor(0x00000000);
	}

	/**
	 * To resume the webview state
	 */
	public void resumeView() {
		// Posts ResumeRunnable and also resumes the view directly. WebView.resumeTimers is
		// process-wide, so it resumes timers for every WebView in the app.
		try {
			post(new ResumeRunnable(this));
			this.onResume();
			this.resumeTimers();
		} catch (Exception error) {}
	}

	/**
	 * Does nothing.
	 * 
	 * @param isOpened
	 */
	public void setOpened(boolean isOpened) {
	}

	/**
	 * Does nothing.
	 * 
	 * @param hasCompleted
	 */
	public void setHasCompleted(boolean hasCompleted) {
	}

	/**
	 * To set new current url
	 * 
	 * @param url
	 */
	public void setCurrentUrl(String url) {
		// Only records the URL; it does not load anything.
		this.currentUrl = url;
	}

	/**
	 * To set WebChromeClient
	 */
	@Override
	@SuppressLint({ "SetJavaScriptEnabled" })
	public void setWebChromeClient(WebChromeClient client) {
		// Any other client type is still installed, but a previously stored chromeClient stays in
		// place.
		if (client instanceof FullscreenChromeClient) this.chromeClient = (FullscreenChromeClient) client;
		super.setWebChromeClient(client);
	}

	/**
	 * To set loading view background color
	 * 
	 * @param color
	 */
	public void setLoadingViewBackground(String color) {
		// Color.parseColor accepts forms such as "#FF0000" or "#80FF0000". An invalid or null
		// string falls back to a white loading view and leaves loadingViewColor unchanged.
		if (chromeClient != null && chromeClient.loadingView != null) {
			try {
				chromeClient.loadingViewColor = Color.parseColor(color);
				chromeClient.loadingView.setBackgroundColor(Color.parseColor(color));
			} catch (Exception ex) {
				chromeClient.loadingView.setBackgroundColor(Color.WHITE);
			}
		}
	}

	/**
	 * To get webview content
	 * 
	 * @return webviewContent
	 */
	public String getWebviewContent() {
		return webviewContent;
	}

	/**
	 * To set webview content
	 * 
	 * @param content
	 */
	public void setWebviewContent(String content) {
		// Replaces the stored HTML without reloading it; the next loadHtml call overwrites it.
		this.webviewContent = content;
	}

}
