// Stand-in for the Facebook SDK's GraphRequestBatch: runs its requests at once, in order, then its callbacks.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class GraphRequestBatch extends ArrayList<GraphRequest> {
    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    private final List<Callback> callbacks = new ArrayList<Callback>();

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Finishes before returning, whereas the SDK runs the batch in the background.
     */
    public void executeAsync() {
        for (GraphRequest request : this)
            request.executeAsync();
        for (Callback callback : callbacks)
            callback.onBatchCompleted(this);
    }
}
