/*
 * Serializable response holding a single ffbId string, null until assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class FFBIdResponse implements Serializable {

    public String ffbId;

}
