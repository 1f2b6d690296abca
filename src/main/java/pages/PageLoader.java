/*
 * Keeps the fetcher it loads through and has no state of its own.
 */
package pages;

import http.HttpFetcher;

/**
 * Loads pages through the fetcher.
 */
public final class PageLoader {

    public final HttpFetcher fetcher;

    public PageLoader(HttpFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
