/*
 * Checks the userInfo preferences for the LOADED flag on start and, if it is missing, hands off to
 * login or registration and closes. If it is set, it lays out the tab bar and gives each tab
 * button a TabClickListener holding one fragment instance made here. Each entry button gets an
 * OpenScreenClickListener, and the first topic tab is shown. showTab swaps the chosen fragment
 * into tab_content.
 */
package com.branedor.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.branedor.mfriends.AlbumActivity;
import com.branedor.mfriends.ConfigActivity;
import com.branedor.mfriends.DabangActivity;
import com.branedor.mfriends.LoginActivity;
import com.branedor.mfriends.R;
import com.branedor.mfriends.RegisterActivity;
import com.branedor.mfriends.RenZhengActivity;
import com.branedor.tab.AttentionFirstTabFragment;
import com.branedor.tab.HuatiFirstTabFragment;
import com.branedor.tab.HuatiSecondTabFragment;
import com.branedor.tab.HuatiThirdTabFragment;

/**
 * The start: the account screen while no account is loaded, else the topic tabs and the entries
 * to the other screens.
 */
public class MainTabActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("LOADED", false)) {
			// after logout (flag=1) the login screen, else registration
			boolean loggedOut = getIntent().getIntExtra("flag", 0) == 1;
			startActivity(new Intent(this, loggedOut ? LoginActivity.class : RegisterActivity.class));
			// Finishing and returning here stops the tab layout from being built when no account
			// is loaded.
			finish();
			return;
		}
		setContentView(R.layout.main_tab);
		findViewById(R.id.tab_huati).setOnClickListener(new TabClickListener(this, new HuatiFirstTabFragment()));
		findViewById(R.id.tab_mine).setOnClickListener(new TabClickListener(this, new HuatiSecondTabFragment()));
		findViewById(R.id.tab_canyu).setOnClickListener(new TabClickListener(this, new HuatiThirdTabFragment()));
		findViewById(R.id.tab_attention).setOnClickListener(new TabClickListener(this, new AttentionFirstTabFragment()));
		findViewById(R.id.open_dabang).setOnClickListener(new OpenScreenClickListener(this, DabangActivity.class));
		findViewById(R.id.open_renzheng).setOnClickListener(new OpenScreenClickListener(this, RenZhengActivity.class));
		findViewById(R.id.open_album).setOnClickListener(new OpenScreenClickListener(this, AlbumActivity.class));
		findViewById(R.id.open_config).setOnClickListener(new OpenScreenClickListener(this, ConfigActivity.class));
		// This first fragment is a separate instance from the one the tab_huati button holds, so
		// the first tap on that button replaces it with its own instance.
		showTab(new HuatiFirstTabFragment());
	}

	final void showTab(Fragment fragment) {
		// A fragment that is already attached, such as the tab currently showing, is left as is,
		// and no transaction is started.
		if (fragment.isAdded()) {
			return;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.tab_content, fragment).commit();
	}
}
