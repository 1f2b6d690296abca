/*
 * Pairs the client's shared state with an OkHttpClient; both are fixed at construction and shared
 * with whatever holds the fetcher.
 */
package http;

import app.core.ClientState;
import okhttp3.OkHttpClient;

/**
 * Fetches pages with the client.
 */
public final class HttpFetcher {

    public final ClientState state;
    public final OkHttpClient client;

    public HttpFetcher(ClientState state, OkHttpClient client) {
        this.state = state;
        this.client = client;
    }
}
