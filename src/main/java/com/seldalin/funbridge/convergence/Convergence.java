package com.seldalin.funbridge.convergence;

import com.seldalin.funbridge.constants.Constants;

import java.io.Serializable;

/**
 * Serializable request payload carrying device details and a Player. The constructor presets
 * device, deviceType and deviceInfo and creates an empty Player, leaving deviceID and
 * clientVersion null.
 */
public class Convergence implements Serializable{
	private static final long serialVersionUID = -6113633428856551582L;

	public String deviceID;
	public String clientVersion;
	public String deviceInfo;
	public String deviceType;
	public String device;
	public Player player;

	public Convergence() {
		device = "TOUCH";
		deviceInfo = Constants.DEVICE_INFO;
		deviceType = "android";
		player = new Player();
	}
}
