/*
 * Stand-in for the mediba ad SDK's MasAdProxyListener: the callbacks that
 * UtilDraw.createAdView overrides. The stand-in MasAdView never calls them.
 */
package mediba.ad.sdk.android;

public abstract class MasAdProxyListener {
	public MasAdProxyListener(String name) {
	}

	public abstract void onReceiveAd(MasAdView view);

	public abstract void onFailedToReceiveAd(MasAdView view);

	public abstract void onReceiveRefreshedAd(MasAdView view);

	public abstract void onFailedToReceiveRefreshedAd(MasAdView view);
}
