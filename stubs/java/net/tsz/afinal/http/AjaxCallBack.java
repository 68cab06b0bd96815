/*
 * Stand-in for afinal's AjaxCallBack (afinal is served by no registry): the callback
 * FinalHttp calls on the main looper. Callers override what they need.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
