/*
 * Plain data holder for one topic row in the second tab and tag lists: ids, tag, title, content,
 * comment count, time, an image list and author fields. The accessors use the server's snake_case
 * key names (hd_id, hd_title) while the fields are camelCase, so renaming an accessor changes the
 * property name a bean-based JSON mapper sees.
 */
package com.branedor.tab;

public class HuatiItem {

	private String hId;
	private String hdId;
	private String huatiTag;
	
	private String hdTitle;
	private String hdContent;
	
	private String hdComments;
	private String hdTime;
	
	/**
	 * Holds a JSON array as text; HuatiListAdapter wraps it in {"data":...} and reads img_url from
	 * each entry.
	 */
	private String hdImgs;
	
	private String userNick;
	private String userId;
	private String userImg;
	
	public String getHd_id() {
		return hdId;
	}
	
	public void setHd_id(String hdId) {
		this.hdId = hdId;
	}
	
	
	public String getH_id() {
		return hId;
	}
	
	public void setH_id(String hId) {
		this.hId = hId;
	}
	
	
	
	public String getHuati_tag() {
		return huatiTag;
	}
	
	public void setHuati_tag(String huatiTag) {
		this.huatiTag = huatiTag;
	}
	
	
	public String getHd_title() {
		return hdTitle;
	}
	
	public void setHd_title(String hdTitle) {
		this.hdTitle = hdTitle;
	}
	
	public String getHd_content() {
		return hdContent;
	}
	
	public void setHd_content(String hdContent) {
		this.hdContent = hdContent;
	}
	
	public String getHd_comments() {
		return hdComments;
	}
	
	public void setHd_comments(String hdComments) {
		this.hdComments = hdComments;
	}
	
	public String getHd_time() {
		return hdTime;
	}
	
	public void setHd_time(String hdTime) {
		this.hdTime = hdTime;
	}
	
	public String getHd_imgs() {
		return hdImgs;
	}
	
	public void setHd_imgs(String hdImgs) {
		this.hdImgs = hdImgs;
	}
	
	public String getUser_nick() {
		return userNick;
	}
	
	public void setUser_nick(String userNick) {
		this.userNick = userNick;
	}
	
	public String getUser_id() {
		return userId;
	}
	
	public void setUser_id(String userId) {
		this.userId = userId;
	}
	
	public String getUser_img() {
		return userImg;
	}
	
	public void setUser_img(String userImg) {
		this.userImg = userImg;
	}
	
	
}
