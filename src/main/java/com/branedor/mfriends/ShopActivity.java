package com.branedor.mfriends;

import android.app.Activity;
import android.os.Bundle;

/**
 * The shop: a plain screen. Billing is not rebuilt, so nothing is sold here and nothing passes
 * the VIP check.
 */
public class ShopActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sets the layout; this class attaches no listeners.
		setContentView(R.layout.shop);
	}
}
