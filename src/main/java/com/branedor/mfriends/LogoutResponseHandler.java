package com.branedor.mfriends;

import org.apache.http.Header;

class LogoutResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final LogoutClickListener logoutListener;

    LogoutResponseHandler(LogoutClickListener logoutclicklistener) {
        super();
        logoutListener = logoutclicklistener;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        String s1 = new String(abyte0);
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
    }
}
