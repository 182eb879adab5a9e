package com.seldalin.funbridge.convergence;

import java.io.Serializable;

/**
 * Serializable reply holding a login, a password and an integer status, all left at default
 * values.
 */
public class ConvergenceReponse implements Serializable{
	private static final long serialVersionUID = -8682046642001967449L;

	public String login;
	public String password;
	public int status;

	public ConvergenceReponse() {}
}
