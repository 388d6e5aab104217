/*
 * Opens HuatiDetailsActivity for the tapped row of the second tab, passing the row's hd_id as the
 * extra that the activity reads in onCreate; the cast relies on the list being backed by
 * HuatiListAdapter.
 */
package com.branedor.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HuatiItemClickListener implements AdapterView.OnItemClickListener {
	final HuatiSecondTabFragment fragment;

	HuatiItemClickListener(HuatiSecondTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		HuatiItem item = (HuatiItem) fragment.listView.getItemAtPosition(position);

		Intent toDetails = new Intent(fragment.getActivity(),
				HuatiDetailsActivity.class);
		toDetails.putExtra("hd_id", item.getHd_id());		
		fragment.startActivity(toDetails);
		
	}
}
