/*
 * Serializable map of SerieStatus values keyed by Long, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.SerieStatus;

import java.io.Serializable;
import java.util.Map;

public class GetFriendsSerieStatusResponse implements Serializable {

    private static final long serialVersionUID = -147903898801755559L;
    public Map<Long,SerieStatus> mapSerieStatus;

}
