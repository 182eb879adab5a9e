/*
 * Announces maintenance with a long date value and a duration held as a double.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class MaintenanceData implements Serializable {
	public long date;
	public double duration;
}
