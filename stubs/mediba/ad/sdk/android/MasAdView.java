/*
 * Stand-in for the mediba ad SDK's MasAdView: a plain, empty View with only the
 * members that UtilDraw.createAdView uses. It serves no ads.
 */
package mediba.ad.sdk.android;

import android.content.Context;
import android.view.View;

public class MasAdView extends View {
	private MasAdProxyListener _listener;

	public MasAdView(Context context) {
		super(context);
	}

	public void setAdListener(MasAdProxyListener listener) {
		_listener = listener;
	}
}
