/*
 * Jackson fills the public fields by name. Because the type is List<Object>, each deal comes back
 * as generic maps and lists rather than as a typed class.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the upload of a deal file for a private tournament: the id the server gave the
 * uploaded set and the deals it read from the file.
 */
public class DealUploadResultDataResponse implements Serializable {
    public DealUploadResultData data;

    public static class DealUploadResultData implements Serializable {
        public int id;
        public List<Object> deals;
    }
}
