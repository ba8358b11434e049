package com.my.fakerti.net.callback;

/**
 * One callback per request, delivered on the main thread: onSuccess gets the envelope's data as text,
 * onSacveToken a refused user (status 401), onFailed every other failure.
 */
public interface HttpResponseCallback {
    void onSuccess(String result);

    void onFailed(int status, String message);

    void onSacveToken(int status, String message);
}
