/*
 * Holds one ranking-board post as plain strings, with one getter and one setter per field and no
 * logic. Every value, numeric or not, stays as the server's text, and nothing here parses or
 * checks it. The underscore accessor names, such as getD_id, give the bean property names that a
 * JSON mapper matches.
 */
package com.branedor.model;

/**
 * One post of the ranking board, as the server's rows carry it.
 */
public class DabangItem {

	/**
	 * Field names mirror the accessor names, but bean mapping goes by the accessors, so renaming a
	 * getter or setter changes the key that field is filled from.
	 */
	private String d_id;
	private String d_content;
	private String d_zan;
	private String d_time;
	private String user_id;
	private String user_nickname;
	private String user_logo;
	private String user_logo_valid;
	private String user_permission_endday;

	public String getD_id() {
		return d_id;
	}

	public void setD_id(String d_id) {
		this.d_id = d_id;
	}

	public String getD_content() {
		return d_content;
	}

	public void setD_content(String d_content) {
		this.d_content = d_content;
	}

	public String getD_zan() {
		return d_zan;
	}

	public void setD_zan(String d_zan) {
		this.d_zan = d_zan;
	}

	public String getD_time() {
		return d_time;
	}

	public void setD_time(String d_time) {
		this.d_time = d_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public void setUser_logo(String user_logo) {
		this.user_logo = user_logo;
	}

	public String getUser_logo_valid() {
		return user_logo_valid;
	}

	public void setUser_logo_valid(String user_logo_valid) {
		this.user_logo_valid = user_logo_valid;
	}

	public String getUser_permission_endday() {
		return user_permission_endday;
	}

	public void setUser_permission_endday(String user_permission_endday) {
		this.user_permission_endday = user_permission_endday;
	}
}
