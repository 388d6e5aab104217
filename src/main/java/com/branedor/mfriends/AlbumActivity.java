package com.branedor.mfriends;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.branedor.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The album: the signed-in user's picture, shown large in a dialog when tapped.
 */
public class AlbumActivity extends Activity {

	ImageView pictureView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		pictureView = (ImageView) findViewById(R.id.album_picture);
		// The cast requires the Application to be UserInfo.
		String logo = ((UserInfo) getApplication()).getUser_logo();
		// A logo that is null or shorter than 5 characters counts as absent, and a bundled
		// drawable is used instead.
		if (logo == null || logo.length() < 5) {
			logo = "drawable://2130837809";
		}
		ImageLoader.getInstance().displayImage(logo, pictureView);
		pictureView.setOnClickListener(new PictureClickListener(this));
	}

	/** shows the picture of view large in a dialog that a tap closes */
	void showPictureDialog(Activity activity, View view) {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView largeView = new ImageView(activity);
		// Reuses the drawable already loaded, with no second download. view must be an ImageView.
		largeView.setImageDrawable(((ImageView) view).getDrawable());
		largeView.setOnClickListener(new PictureDialogClickListener(dialog));
		dialog.setContentView(largeView);
		dialog.show();
	}
}
