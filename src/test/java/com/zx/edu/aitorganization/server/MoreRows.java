package com.zx.edu.aitorganization.server;

import com.google.gson.JsonObject;

/** Rows a test puts straight into the API stand-in's data, to fill a list past its first page of ten. */
public final class MoreRows {

    private MoreRows() {
    }

    /** Adds count rows of the given field names and values, each under a new id. */
    public static void add(String collection, int count, Object... fields) {
        synchronized (ApiStandIn.class) {
            for (int i = 0; i < count; i++) ApiStandIn.add(collection, ApiStandIn.o(fields));
        }
    }

    /** Adds count copies of the collection's first row, each under a new id. */
    public static void copies(String collection, int count) {
        synchronized (ApiStandIn.class) {
            JsonObject first = ApiStandIn.coll(collection).get(0);
            for (int i = 0; i < count; i++) ApiStandIn.add(collection, first.deepCopy());
        }
    }
}
