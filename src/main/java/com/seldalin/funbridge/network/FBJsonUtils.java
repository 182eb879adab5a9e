/*
 * All callers share one mapper, so the lenient setting applies to every parse and to object2json
 * alike.
 */
package com.seldalin.funbridge.network;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON (de)serializer for request bodies and service responses. Properties the client does not
 * know are ignored, as in Utils.deserializeString.
 */
public class FBJsonUtils {

    /**
     * Jackson's ObjectMapper is thread-safe once configured, so the socket listener and request
     * threads can use it at the same time.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * A TypeReference keeps generic arguments such as FbResponse<GetEventsResponse>, which a Class
     * cannot carry.
     */
    public static <T> T parse(String json, TypeReference<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public static <T> T parse(String json, Class<T> clazz) throws IOException {
        return mapper.readValue(json, clazz);
    }

    public static String object2json(Object object) throws JsonProcessingException {
        return mapper.writeValueAsString(object);
    }
}
