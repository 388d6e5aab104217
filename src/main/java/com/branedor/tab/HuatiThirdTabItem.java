package com.branedor.tab;

/**
 * Plain holder for one row of the third tab: the user's comment and the topic it is on. Bean
 * property names come from the underscore accessor names such as getHd_id.
 */
public class HuatiThirdTabItem {

	/**
	 * All values are text, hdc_time included; HuatiThirdTabAdapter shortens the time only for
	 * display.
	 */
	private String hdcComment;
	private String replyUserTitle;
	private String hdcTime;
	private String hdTitle;
	private String hdId;
	/**
	 * Holds the address that HuatiThirdTabAdapter passes to ImageLoader for the row's picture.
	 */
	private String hdSingleImg;

	public String getHdc_comment() {
		return hdcComment;
	}

	public void setHdc_comment(String hdcComment) {
		this.hdcComment = hdcComment;
	}

	public String getReply_user_title() {
		return replyUserTitle;
	}

	public void setReply_user_title(String replyUserTitle) {
		this.replyUserTitle = replyUserTitle;
	}

	public String getHdc_time() {
		return hdcTime;
	}

	public void setHdc_time(String hdcTime) {
		this.hdcTime = hdcTime;
	}

	public String getHd_title() {
		return hdTitle;
	}

	public void setHd_title(String hdTitle) {
		this.hdTitle = hdTitle;
	}

	public String getHd_id() {
		return hdId;
	}

	public void setHd_id(String hdId) {
		this.hdId = hdId;
	}

	public String getHd_single_img() {
		return hdSingleImg;
	}

	public void setHd_single_img(String hdSingleImg) {
		this.hdSingleImg = hdSingleImg;
	}
}
