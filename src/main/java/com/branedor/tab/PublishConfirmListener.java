/*
 * Trims the title and content from the editors kept by PublishClickListener and posts them with
 * the activity's tagId to the topic publish address. PublishReplyHandler then takes the reply.
 */
package com.branedor.tab;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

/**
 * The publish dialog's confirm button: posts the title and content under the list's tag.
 */
class PublishConfirmListener implements DialogInterface.OnClickListener {
	final PublishClickListener publishListener;

	PublishConfirmListener(PublishClickListener publishListener) {
		this.publishListener = publishListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		// Only surrounding spaces are removed, so an empty title or content is still posted.
		params.add("hd_title", publishListener.titleEditor.getText().toString().trim());
		params.add("hd_content", publishListener.contentEditor.getText().toString().trim());
		params.add("tag_id", publishListener.activity.tagId);
		// The post runs in the application's context, and HttpHelper takes its cookie store from
		// that context.
		HttpHelper.getHttpEngine().post(publishListener.activity.getApplication(), ApiUrls.HUATI_PUBLISH_URL, params,
				new PublishReplyHandler(publishListener.activity));
	}
}
