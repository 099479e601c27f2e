package com.mx.obverel.json;

import com.google.gson.Gson;

/**
 * The Gson the API services parse their answers with.
 */
public class GsonFactory {

    /**
     * Builds a new Gson on every call; no instance is cached or shared.
     */
    public static Gson newGson() {
        return new Gson();
    }
}
