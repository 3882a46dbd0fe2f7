package adsclient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Stand-in for the ads SDK's background executors.
public final class AdsExecutors {
    public static final Executor BACKGROUND_POOL = Executors.newCachedThreadPool(), BACKGROUND_THREAD = Executors.newSingleThreadExecutor();
}
