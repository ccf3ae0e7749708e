/*
 * Times the splash hand-off and checks the landing screen's start-up state. The first test
 * advances the main looper clock in two steps, 1500 ms and then 100 ms more, so the splash delay
 * must be above 1500 ms and at most 1600 ms. The second test builds the landing activity and
 * checks its action bar, menu, bottom navigation, banner placement and notification channel.
 */
package hemanth.com.dam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashLandingTest {

    @Test
    public void splashOpensLandingAfterDelayAndFinishes() {
        SplasActivitys splash = Robolectric.buildActivity(SplasActivitys.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // At 1500 ms nothing has been started yet.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void landingShowsToolbarMenuTabsNavigationBannerAndChannel() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(landing.getActionBar());
        assertNotNull(shadowOf(landing).getOptionsMenu().findItem(R.id.pri));
        assertNotNull(landing.findViewById(R.id.navigation_news));
        // The banner ad view must have been added directly into the admob_adview container.
        assertSame(landing.findViewById(R.id.admob_adview), landing.bannerAd.getParent());
        NotificationManager nm = landing.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(landing.getString(R.string.default_notification_channel_id)));
    }
}
