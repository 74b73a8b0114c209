package ui.webview;

/**
 * What the survey web view loaded last: the page url given to loadPage() and the state that
 * loadHtml() was given with its html
 */
public class LoaderState {
	/**
	 * Both fields start null.
	 */
	public String url;
	public String html;
}
