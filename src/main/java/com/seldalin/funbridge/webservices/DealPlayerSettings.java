/*
 * Serializable pair of DealPlayerSettingsItem bounds, mins and maxs.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class DealPlayerSettings implements Serializable {
    private static final long serialVersionUID = -4216010746297683899L;
    public DealPlayerSettingsItem mins;
    public DealPlayerSettingsItem maxs;
}
