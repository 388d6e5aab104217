package com.branedor.model;

/**
 * A plain server reply: whether it succeeded, and its text.
 */
public class ResultInfo {

	/**
	 * A new object has success false and results null until they are set.
	 */
	private boolean success;
	private String results;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}
}
