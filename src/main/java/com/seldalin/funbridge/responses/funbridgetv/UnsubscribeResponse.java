/*
 * Serializable response made of a single boolean status flag.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import java.io.Serializable;

public class UnsubscribeResponse implements Serializable {

    public boolean status;
}
