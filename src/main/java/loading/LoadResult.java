/*
 * CompletableFuture whose fail completes it exceptionally and returns true only if this call is
 * the one that settled it.
 */
package loading;

import java.util.concurrent.CompletableFuture;

/**
 * The result of a pending load.
 */
public final class LoadResult extends CompletableFuture {

    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
