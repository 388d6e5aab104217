package com.branedor.huati;

/**
 * One picture of a topic: hd_imgs is a JSON list of {"img_url": ...}.
 */
public class ImageItem {

	private String imgUrl;

	/**
	 * The accessor names give the bean property img_url, matching the JSON key.
	 */
	public String getImg_url() {
		return imgUrl;
	}

	public void setImg_url(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
