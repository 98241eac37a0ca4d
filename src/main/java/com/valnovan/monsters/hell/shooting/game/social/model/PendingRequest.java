package com.valnovan.monsters.hell.shooting.game.social.model;

/** An incoming challenge: the app request's id, who sent it and the score to beat. */
public class PendingRequest {

	private final String requestId;
	private final String senderId;
	/**
	 * Kept as the text sent in the request's data, for example "300".
	 */
	private final String score;

	public PendingRequest(String requestId, String senderId, String score) {
		this.requestId = requestId;
		this.senderId = senderId;
		this.score = score;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getScore() {
		return score;
	}
}
