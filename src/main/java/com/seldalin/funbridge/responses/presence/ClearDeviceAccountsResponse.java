/*
 * Serializable response that carries the boolean result of clearing device accounts.
 */
package com.seldalin.funbridge.responses.presence;

import java.io.Serializable;

public class ClearDeviceAccountsResponse implements Serializable {
    public boolean result;
}
