/*
 * Click listener for the first attention tab that starts ShopActivity from the fragment's host
 * activity.
 */
package com.branedor.tab;

import android.content.Intent;
import android.view.View;

import com.branedor.mfriends.ShopActivity;

class OpenShopClickListener implements View.OnClickListener {
	final AttentionFirstTabFragment fragment;

	OpenShopClickListener(AttentionFirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {

		Intent intent = new Intent();
		intent.setClass(this.fragment.getActivity(), ShopActivity.class);
		fragment.startActivity(intent);
	}
}
