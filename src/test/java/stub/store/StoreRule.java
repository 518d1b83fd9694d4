package stub.store;

import org.junit.rules.ExternalResource;

/** Runs the store stand-in on port 8765 around each test (before the test's own @Before, after its @After). */
public final class StoreRule extends ExternalResource {
    private StoreServer server;

    @Override
    protected void before() throws Exception {
        server = StoreServer.start(8765);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StoreServer server() {
        return server;
    }
}
