/*
 * Inflates the attention tab layout without attaching it to the container, since the fragment
 * manager attaches it. It sets an OpenShopClickListener bound to this fragment on the open_shop
 * button.
 */
package com.branedor.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branedor.mfriends.R;

/**
 * The attention tab: a button that opens the shop.
 */
public class AttentionFirstTabFragment extends Fragment {

	public AttentionFirstTabFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.attention_first_tab, container, false);
		v.findViewById(R.id.open_shop).setOnClickListener(new OpenShopClickListener(this));
		return v;
	}
}
