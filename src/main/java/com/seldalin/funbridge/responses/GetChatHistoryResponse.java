/*
 * Serializable response listing ChatHistory entries. The list starts as an empty ArrayList, so a
 * fresh instance can be iterated without a null check.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ChatHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChatHistoryResponse implements Serializable {

	private static final long serialVersionUID = -1429250380018351228L;
	
	public List<ChatHistory> listChatHistory = new ArrayList<ChatHistory>();

}
