/*
 * Extends the generic response envelope with a string id field.
 */
package com.seldalin.funbridge.responses;

public class FbRpcResponse<T> extends  FbResponse<T> {
    public String id;
}
