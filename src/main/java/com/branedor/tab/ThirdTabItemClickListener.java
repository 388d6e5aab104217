package com.branedor.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the topic of the tapped comment.
 */
class ThirdTabItemClickListener implements AdapterView.OnItemClickListener {
	final HuatiThirdTabFragment fragment;

	ThirdTabItemClickListener(HuatiThirdTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The pull-to-refresh list counts its header in the positions: the parent maps them.
		HuatiThirdTabItem item = (HuatiThirdTabItem) parent.getItemAtPosition(position);

		// The fragment's activity is the intent's context, so the fragment must be attached.
		Intent toDetails = new Intent(fragment.getActivity(), HuatiDetailsActivity.class);
		// The key "hd_id" must match what HuatiDetailsActivity reads in onCreate.
		toDetails.putExtra("hd_id", item.getHd_id());
		fragment.startActivity(toDetails);
	}
}
