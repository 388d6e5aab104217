package com.branedor.model;

/**
 * The server's latest version of the app and where to download it.
 */
public class UpdateInfo {

	/**
	 * version is kept as text; nothing here compares it with the installed version.
	 */
	private String version;
	private String description;
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
