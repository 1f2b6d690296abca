/*
 * Bundles one client's shared state with its fetcher, page loader and cipher extractor. It stores
 * them as given and doesn't check that they were built from the same ClientState, so whoever
 * builds it must wire them from one client.
 */
package extract;

import app.core.ClientState;
import cipher.CipherExtractor;
import http.HttpFetcher;
import pages.PageLoader;

/**
 * Extracts videos with the client's fetcher, page loader and cipher extractor.
 */
public final class VideoExtractor {

    public final ClientState state;
    public final HttpFetcher fetcher;
    public final PageLoader loader;
    public final CipherExtractor extractor;

    public VideoExtractor(ClientState state, HttpFetcher fetcher, PageLoader loader, CipherExtractor extractor) {
        this.state = state;
        this.fetcher = fetcher;
        this.loader = loader;
        this.extractor = extractor;
    }
}
