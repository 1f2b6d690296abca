package app.core;

/**
 * State shared by the fetcher, the page loader and the extractors of one client.
 */
public final class ClientState {
}
