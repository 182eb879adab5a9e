/*
 * Serializable request payload identifying a device by id and type.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class GetAccountParam implements Serializable
{
    public String deviceID;
    public String deviceType;
}
