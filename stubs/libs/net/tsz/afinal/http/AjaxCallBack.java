package net.tsz.afinal.http;

/**
 * A small replacement of afinal's AjaxCallBack for this project: what a request started through
 * {@link net.tsz.afinal.FinalHttp} tells its caller, always on the main looper. Each callback does
 * nothing unless overridden.
 *
 * @param <T> the result type (a File for downloads)
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /**
     * @param count   total bytes, or -1 while unknown
     * @param current bytes received so far
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param errorNo the HTTP status of a refused request, or 0 when no response came
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
