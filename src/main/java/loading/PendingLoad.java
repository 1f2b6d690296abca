/*
 * Ties a loadable to a future; complete settles the future with the loadable itself, and once it
 * is settled, later complete or fail calls change nothing.
 */
package loading;

import loader.Loadable;

/**
 * A load that is waited for.
 */
public final class PendingLoad {

    public final Loadable loadable;
    public final LoadResult result = new LoadResult();

    public PendingLoad(Loadable loadable) {
        this.loadable = loadable;
    }

    public void complete() {
        result.complete(loadable);
    }
}
