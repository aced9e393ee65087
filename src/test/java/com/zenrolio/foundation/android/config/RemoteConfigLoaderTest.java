/*
 * Checks which threads RemoteConfigLoader.load uses for its fetch and its callback. When it is
 * called on the main thread, the fetch runs elsewhere and the answer comes back on the main
 * thread. When it is called directly from the test, both happen on the calling thread before load
 * returns.
 */
package com.zenrolio.foundation.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {
    private final ConfigValues values = new JsonConfigValuesProvider() {
        public String getJson(String key) { return "{}"; }
    };
    /**
     * These fields are volatile because the fetch and the callback may write them on threads other
     * than the one running the assertions.
     */
    private volatile Thread fetchThread;
    private volatile Thread answerThread;
    private volatile ConfigValues answer;
    private volatile boolean fetchWantsUpdates;

    /**
     * The stub fetch records its thread and whether the callback asks for updates, then answers at
     * once with the fixed values.
     */
    private final RemoteConfigLoader loader = new RemoteConfigLoader() {
        @Override
        protected void fetch(LoadCallback callback) {
            fetchThread = Thread.currentThread();
            fetchWantsUpdates = callback.wantUpdates();
            callback.onLoadSuccessful(values);
        }
    };

    private RemoteConfigLoader.LoadCallback callback(CountDownLatch done) {
        return new RemoteConfigLoader.LoadCallback() {
            @Override
            public void onLoadSuccessful(ConfigValues loaded) {
                answerThread = Thread.currentThread();
                answer = loaded;
                done.countDown();
            }

            @Override
            public boolean wantUpdates() {
                return true;
            }
        };
    }

    @Test
    public void loadFetchesInBackgroundAndAnswersOnMainThreadOnlyWhenCalledThere() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> loader.load(callback(done)));
        // Waits up to 10 seconds for the answer, which is posted back to the main thread after the
        // background fetch.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        Thread main = Looper.getMainLooper().getThread();
        assertNotSame(main, fetchThread);
        assertSame(main, answerThread);
        assertSame(values, answer);
        assertTrue(fetchWantsUpdates);

        CountDownLatch direct = new CountDownLatch(1);
        // This call is made straight from the test method rather than through runOnMainSync, so
        // the fetch and the answer run synchronously here. That is why the latch is already at
        // zero.
        loader.load(callback(direct));
        assertEquals(0, direct.getCount());
        assertSame(Thread.currentThread(), fetchThread);
        assertSame(Thread.currentThread(), answerThread);
    }
}
