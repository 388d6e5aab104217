/*
 * Checks the verification screen's education and identity rows. shown() joins each row's status
 * text and enabled flag into one string, and the tests wait on that string while the server's
 * review states load.
 */
package com.branedor.mfriends;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.branedor.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RenZhengTest extends AppTest {

	private RenZhengActivity screen;

	private String shown() {
		return ((TextView) screen.findViewById(R.id.TV_edu)).getText() + " "
				+ screen.findViewById(R.id.TableRowEdu).isEnabled() + " "
				+ ((TextView) screen.findViewById(R.id.TV_shengfeng)).getText() + " "
				+ screen.findViewById(R.id.TableRowShengfeng).isEnabled();
	}

	@Test
	public void reviewedStatesShowOnOpen() throws Exception {
		login("xiaoming", "123456");
		screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
		// The approved row is disabled and the rejected row enabled. The rejection message is kept
		// on the activity.
		waitFor(() -> shown().equals("认证通过 false 认证不通过 true"));
		assertEquals("证件照片不清晰", screen.shengfengMessage);
	}

	@Test
	public void rowTapGoesUnderReviewThroughBroadcast() throws Exception {
		// Gives user 2 a rejected education review, while identity has no review.
		server.setReview("2", "edu", 2, "照片不清晰");
		login("xiaohong", "654321");
		screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
		waitFor(() -> shown().equals("认证不通过 true 未认证 true"));
		// The vip broadcast is sent before the tap. The expected state afterwards leaves the
		// education row as it was and puts only the identity row under review.
		screen.sendBroadcast(new Intent("action.RengZhengStatus").putExtra("type", "vip").putExtra("status", 1));
		screen.findViewById(R.id.TableRowShengfeng).performClick();
		waitFor(() -> shown().equals("认证不通过 true 正在认证中 true"));
	}
}
