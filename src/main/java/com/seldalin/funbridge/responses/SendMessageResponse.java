/*
 * Wraps one Message reference; keep the serialVersionUID fixed so earlier serialized forms still
 * load.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Message;

import java.io.Serializable;

public class SendMessageResponse implements Serializable {

	private static final long serialVersionUID = -2936571096905718558L;
	
	public Message message;

}
