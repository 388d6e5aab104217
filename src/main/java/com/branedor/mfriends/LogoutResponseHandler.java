/*
 * Response handler for the logout request whose success and failure callbacks are both empty, so
 * the logout flow in LogoutClickListener goes on the same whether or not the server answers.
 */
package com.branedor.mfriends;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class LogoutResponseHandler extends AsyncHttpResponseHandler {
    final LogoutClickListener logoutListener;

    LogoutResponseHandler(LogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
    }
}
