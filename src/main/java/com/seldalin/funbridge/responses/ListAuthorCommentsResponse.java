/*
 * Serializable wrapper around a List of AuthorComments; the list stays null unless assigned, and
 * nothing here checks whether it is empty.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.AuthorComments;

import java.io.Serializable;
import java.util.List;

public class ListAuthorCommentsResponse implements Serializable {

	private static final long serialVersionUID = 7020776675949100482L;
	
	public List<AuthorComments> authors;

}
