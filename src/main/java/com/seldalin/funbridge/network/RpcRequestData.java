/*
 * Serializable holder of four public strings: command, service, parameters and id. The no-argument
 * constructor leaves all of them null.
 */
package com.seldalin.funbridge.network;

import java.io.Serializable;

public class RpcRequestData implements Serializable{

	public String command;
	public String service;
	public String parameters;
	public String id;
	
	public RpcRequestData(){
		
	}
}
