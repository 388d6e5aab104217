/*
 * Starts TagHuatiListActivity for the tapped row, passing the row's id as tag_id and its tag name
 * as tag_name. The row comes from getItemAtPosition, so the adapter must hold HuatiFirstItem
 * objects.
 */
package com.branedor.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the topic list of the tapped tag.
 */
class FirstTabItemClickListener implements AdapterView.OnItemClickListener {
	final HuatiFirstTabFragment fragment;

	FirstTabItemClickListener(HuatiFirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		HuatiFirstItem item = (HuatiFirstItem) parent.getItemAtPosition(position);

		Intent toTag = new Intent(fragment.getActivity(), TagHuatiListActivity.class);
		// TagHuatiListActivity reads both extras in onCreate.
		toTag.putExtra("tag_id", item.getH_id());
		toTag.putExtra("tag_name", item.getHuati_tag());
		fragment.startActivity(toTag);
	}
}
