package com.branedor.tab;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;

import java.util.List;

import org.apache.http.Header;

/**
 * Handles the second-tab list reply (the user's topics). The reply carries "success", "results"
 * and "rows".
 */
class SecondTabListHandler extends AsyncHttpResponseHandler {
	final HuatiSecondTabFragment fragment;

	SecondTabListHandler(HuatiSecondTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {

		String json = new String(response);
		String results = JSON.parseObject(json).getString("results");
		// This handler never clears the adapter itself.
		if (!JSON.parseObject(json).getBoolean("success")) {
			// An empty message (a background re-login) falls through, and the rows are still read.
			String info = ApiUrls.getErrorInfoAndLogin(results, fragment.getActivity());
			if (info.length() > 0) {
				Toast.makeText(fragment.getActivity(), info, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// rows is wrapped as {"data":rows} for jsonToEntityArray; a missing rows gives
		// {"data":null} and so an empty list.
		String jsonTmp = JSON.parseObject(json).getString("rows");
		List<HuatiItem> tmpList = JsonUtils.jsonToEntityArray("{\"data\":" + jsonTmp + "}", HuatiItem.class);
		// Appends to the existing rows, so a refresh clears the adapter first.
		fragment.adapter.addList(fragment.copyList(tmpList));
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		// On failure the list stays as it was; only the stack trace is printed.
		e.printStackTrace();
	}
}
