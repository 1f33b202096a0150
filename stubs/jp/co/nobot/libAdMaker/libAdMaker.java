/*
 * Stand-in for the AdMaker SDK (jp.co.nobot.libAdMaker): a plain, empty View with
 * only the members that UtilDraw.createAdView uses. It serves no ads.
 */
package jp.co.nobot.libAdMaker;

import android.content.Context;
import android.view.View;

public class libAdMaker extends View {
	public String siteId;
	public String zoneId;
	private String _url;

	public libAdMaker(Context context) {
		super(context);
	}

	public void setUrl(String url) {
		_url = url;
	}

	/** Would request an ad from the set url; the stand-in has none to show. */
	public void start() {
	}
}
