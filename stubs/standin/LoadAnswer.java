// No library's class: shared by the ad stand-ins (Facebook Audience Network, Google Mobile Ads) to
// answer a load on the main looper, as the real networks answer asynchronously.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public final class LoadAnswer {
    private LoadAnswer() {
    }

    /** Posts fill, or fail with failCode when one is given, to the main looper. */
    public static void post(Integer failCode, Runnable fill, IntConsumer fail) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failCode == null) {
                fill.run();
            } else {
                fail.accept(failCode);
            }
        });
    }
}
