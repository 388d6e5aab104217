package com.branedor.tab;

/**
 * Plain holder for one topic tag of the first tab, with its topic and comment counts. Bean
 * property names come from the underscore accessor names such as getH_id.
 */
public class HuatiFirstItem {

	/**
	 * All values are text, the counts hNum and hCommentnum included, and the adapter shows them
	 * without parsing.
	 */
	private String hId;
	private String huatiTag;
	private String hZi;
	private String hNum;
	private String hCommentnum;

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

	public String getH_zi() {
		return hZi;
	}

	public void setH_zi(String hZi) {
		this.hZi = hZi;
	}

	public String getH_num() {
		return hNum;
	}

	public void setH_num(String hNum) {
		this.hNum = hNum;
	}

	public String getH_commentnum() {
		return hCommentnum;
	}

	public void setH_commentnum(String hCommentnum) {
		this.hCommentnum = hCommentnum;
	}
}
