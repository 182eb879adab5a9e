/*
 * Response carrying a boxed status flag, which can be null as well as true or false.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ReadyResponse implements Serializable {

	public Boolean status;

}
