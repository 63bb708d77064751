/*
 * Checks that the deprecated-parameter filter leaves event parameters alone until enabled. Once
 * enabled, it removes the ones the app settings list as deprecated for that event. The Facebook
 * SDK is initialised with a test app id, and its own settings fetch is waited for. Settings naming
 * coupon as deprecated for fb_purchase are then parsed in directly, so the filter has rules to
 * read.
 */
package eventfilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeprecatedParamFilterTest {
    @Test
    public void deprecatedParamsAreDroppedOnlyOnceTheFilterIsEnabled() throws Exception {
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext());
        // Let the SDK's own (offline) settings fetch finish first, then give it the app's settings.
        CountDownLatch fetched = new CountDownLatch(1);
        FetchedAppSettingsManager.getAppSettingsAsync(new FetchedAppSettingsManager.FetchedAppSettingsCallback() {
            @Override
            public void onSuccess(FetchedAppSettings settings) {
                fetched.countDown();
            }

            @Override
            public void onError() {
                fetched.countDown();
            }
        });
        // Waits up to 200 rounds of 50 ms, about 10 s in all, idling the main looper between waits
        // so callbacks posted there can run.
        for (int i = 0; i < 200 && !fetched.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject settings = new JSONObject().put("restrictive_data_filter_params",
                "{\"fb_purchase\":{\"deprecated_param\":[\"coupon\"]}}");
        FetchedAppSettingsManager.INSTANCE.parseAppSettingsFromJSON$facebook_core_release("1234", settings);

        Map<String, String> params = new HashMap<>();
        params.put("coupon", "X1");
        params.put("value", "9");
        DeprecatedParamFilter.filterParameters(params, "fb_purchase");
        // Before enable() the call removes nothing, even though the settings name coupon as
        // deprecated.
        assertEquals(2, params.size());

        DeprecatedParamFilter.enable();
        DeprecatedParamFilter.filterParameters(params, "fb_purchase");
        assertEquals(Map.of("value", "9"), params);
    }
}
