/*
 * Callbacks for one load's lifecycle with its media time range in milliseconds; onLoadError
 * receives the error count and returns a LoadDecision, so retrying can depend on how many failures
 * there have been.
 */
package loader;

import java.io.IOException;

/**
 * Hears a load start, complete or fail.
 */
public interface LoadCallback {

    void onLoadStarted(Loadable loadable, long mediaStartTimeMs, long mediaEndTimeMs, boolean readingAndDecompressingInProgress);

    void onLoadCompleted(Loadable loadable, long mediaStartTimeMs, long mediaEndTimeMs);

    LoadDecision onLoadError(Loadable loadable, long mediaStartTimeMs, long mediaEndTimeMs, IOException error, int errorCount);
}
