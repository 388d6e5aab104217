package com.branedor.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped topic of a tag.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
	final TagHuatiListActivity activity;

	TagItemClickListener(TagHuatiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The pull-to-refresh list counts its header in the positions: the parent maps them.
		HuatiItem item = (HuatiItem) parent.getItemAtPosition(position);

		Intent toDetails = new Intent(activity, HuatiDetailsActivity.class);
		// The key "hd_id" must match what HuatiDetailsActivity reads in onCreate.
		toDetails.putExtra("hd_id", item.getHd_id());
		// Started from this activity, so back from the detail screen returns to this list.
		activity.startActivity(toDetails);
	}
}
