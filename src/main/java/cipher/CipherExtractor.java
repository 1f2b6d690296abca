/*
 * Holds what signature extraction needs: expressions that find the signature function's name, a
 * fetcher, and maps for operations and a cache. Each expression captures the name in group 1. The
 * first two match a one-argument function whose body begins by splitting that argument with
 * split(""), and they require a name of at least two characters. The rest find the name at the
 * place where its result is set as a signature or sig value.
 */
package cipher;

import java.util.List;
import java.util.Map;

import http.HttpFetcher;

/**
 * Finds the signature function in a player script and the operations that it applies.
 */
public final class CipherExtractor {

    /**
     * Expressions whose group 1 is the name of the signature function.
     */
    public static final String[] functionPatterns = {
            "\\b([\\w$]{2,})\\s*=\\s*function\\(\\s*(\\w)\\s*\\)\\s*\\{\\s*\\2\\s*=\\s*\\2\\.split\\(\\s*\"\"\\s*\\)",
            "function\\s+([\\w$]{2,})\\(\\s*(\\w)\\s*\\)\\s*\\{\\s*\\2\\s*=\\s*\\2\\.split\\(\\s*\"\"\\s*\\)",
            "\\.set\\(\\s*\"signature\"\\s*,\\s*([\\w$]+)\\(",
            "\\.set\\(\\s*\\w+\\.sp\\s*,\\s*([\\w$]+)\\(",
            "\\bc\\s*&&\\s*\\w\\.set\\([^,]+,\\s*(?:encodeURIComponent\\()?([\\w$]+)\\(",
            "\\bc\\s*&&\\s*\\(\\s*c\\s*=\\s*([\\w$]+)\\(\\s*decodeURIComponent\\(\\s*c\\s*\\)",
            "\\.sig\\s*\\|\\|\\s*([\\w$]+)\\(",
            "\\bsignature\\s*=\\s*([\\w$]+)\\(",
            "\\bsig\\s*=\\s*([\\w$]+)\\(\\s*\\w+\\.s\\s*\\)",
            "\\w\\s*=\\s*([\\w$]{2,})\\(\\s*decodeURIComponent\\(\\s*\\w+\\.s\\s*\\)\\s*\\)",
            "\\(\\s*\"signature\"\\s*,\\s*([\\w$]+)\\("
    };

    public List patterns;
    public Map operations;
    public Map cache;
    /**
     * All four instance fields start null until other code assigns them.
     */
    public HttpFetcher fetcher;
}
