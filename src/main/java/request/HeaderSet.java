/*
 * Headers of an RTSP request. The constructor snapshots the builder's entries into a
 * FrozenMultiMap, and normalizeName maps any casing of a known header name to its spelling in
 * NAMES.
 */
package request;

import app.core.EventForwarder;
import collect.FrozenMultiMap;

/**
 * The headers of an RTSP request.
 */
public final class HeaderSet {

    /**
     * No two entries differ only by case, so the order of this list doesn't change which spelling
     * a lookup returns.
     */
    private static final String[] NAMES = {
            "Accept", "Accept-Encoding", "Accept-Language", "Allow", "Authorization", "Bandwidth",
            "Blocksize", "Cache-Control", "Conference", "Connection", "Content-Base", "Content-Encoding",
            "Content-Language", "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date",
            "Expires", "From", "Host", "If-Match", "If-Modified-Since", "Last-Modified", "Location",
            "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "Referer", "Require",
            "Retry-After", "RTP-Info", "Scale", "Session", "Server", "Speed", "Timestamp", "Transport",
            "Unsupported", "User-Agent", "Vary", "Via", "WWW-Authenticate"};

    public final FrozenMultiMap headers;

    /**
     * Takes a snapshot of the kind-28 builder's headers.
     */
    public HeaderSet(EventForwarder builder) {
        // Reads builder.target rather than builder and casts it to EventForwarder; a target of any
        // other type throws ClassCastException.
        headers = ((EventForwarder) builder.target).buildEntries();
    }

    /**
     * Gives the RFC 2326 spelling of a known header name, else the name as given.
     */
    public static String normalizeName(String name) {
        // Linear case-insensitive scan: "cseq" returns "CSeq", "x-custom" comes back unchanged,
        // and null also comes back as null because equalsIgnoreCase(null) is false.
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
