/*
 * Receives either an IOException or an okhttp Response for a finished HTTP call.
 */
package net;

import java.io.IOException;

import okhttp3.Response;

/**
 * Takes the result of an HTTP call.
 */
public interface ResponseHandler {

    void onError(IOException error);

    void onResult(Response response);
}
