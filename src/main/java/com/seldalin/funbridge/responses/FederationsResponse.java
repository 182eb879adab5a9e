/*
 * Serializable response wrapping a list of Federation objects in one public field.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Federation;

import java.io.Serializable;
import java.util.List;

public class FederationsResponse implements Serializable {

    public List<Federation> federations;

}
