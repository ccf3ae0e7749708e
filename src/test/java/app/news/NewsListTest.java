/*
 * Drives the news list in the landing screen against a local NewsServer. Volley loads on its own
 * threads, so waitFor polls the main looper until a condition holds rather than relying on inline
 * AsyncTasks. The tests cover a first page of five rows and a second page that brings the count to
 * seven, followed by the end notice. They also cover a failure whose retry resumes the right page,
 * and a tap that opens FullNews with the item's id.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.VolleySingleton;
import hemanth.com.dam.LandingActivity;
import hemanth.com.dam.R;
import hemanth.com.dam.news.FullNews;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /** Runs the main looper until the condition holds, for work done on the app's own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; the assert after the loop fails the
        // test on timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The centre pixel of the image an ImageView shows. */
    public static int centre(ImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Matching this centre pixel with the source file's centre pixel shows that the downloaded
        // image is on screen.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    public static int centre(String media) throws IOException {
        // Reads the file the server serves from NewsServer.DATA and decodes it the same way.
        byte[] bytes = Files.readAllBytes(NewsServer.DATA.resolve(media));
        Bitmap file = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
    }

    LandingActivity landing;

    @Before
    public void setUp() {
        NewsServer.start();
        NewsServer.reset();
        // Cleared so that this test does not reuse a VolleySingleton instance from an earlier
        // test.
        VolleySingleton.instance = null;
    }

    /** Opens the news list through the bottom navigation. */
    public NewsFragment openNews() {
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.navigation_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsFragment) landing.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public void scrollToEnd(NewsFragment news) {
        // Moves to the last row and lets the list settle. It then calls the scroll listener with
        // SCROLL_STATE_IDLE, as the user stopping at the bottom would.
        news.newsList.setSelection(news.adapter.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(news.newsList).getOnScrollListener().onScrollStateChanged(news.newsList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void rowsPagesAndEndNotice() throws Exception {
        NewsFragment news = openNews();
        waitFor(() -> news.adapter != null && news.adapter.getCount() == 5);
        // The progress bar is hidden once the first page is shown.
        assertEquals(View.GONE, news.progressBar.getVisibility());

        View today = news.adapter.getView(0, null, news.newsList);
        // created_at is relative: today's item reads "Now", and one from two days earlier reads "2
        // Days back".
        assertEquals("Now", ((TextView) today.findViewById(R.id.created_at)).getText().toString());
        ImageView image = today.findViewById(R.id.news_image);
        int expected = centre("news-7.png");
        // Waits for row 0's image to load; it shows news-7.png.
        waitFor(() -> centre(image) == expected);
        View row = news.adapter.getView(1, null, news.newsList);
        assertEquals("2 Days back", ((TextView) row.findViewById(R.id.created_at)).getText().toString());
        View noCity = news.adapter.getView(3, null, news.newsList);
        assertEquals("No location", ((TextView) noCity.findViewById(R.id.city)).getText().toString());
        NewsItem first = news.items.get(0);
        assertEquals(first.title, ((TextView) today.findViewById(R.id.smallTitle)).getText().toString());
        // The row shows the item's title as stored, which begins with an upper-case letter.
        assertTrue(Character.isUpperCase(first.title.charAt(0)));
        assertEquals(first.postedBy, ((TextView) today.findViewById(R.id.powered_by)).getText().toString());
        assertEquals("" + first.views, ((TextView) today.findViewById(R.id.no_views)).getText().toString());

        scrollToEnd(news);
        // A second stop at the bottom before the page arrives asks for nothing more.
        shadowOf(news.newsList).getOnScrollListener().onScrollStateChanged(news.newsList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Both stops produced only one "Loading..." toast, so a page already requested is not
        // asked for twice.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        // The second page adds two items: 5 + 2 = 7.
        waitFor(() -> news.adapter.getCount() == 7);
        scrollToEnd(news);
        // Stopping at the bottom after the last page shows the end notice instead of loading more.
        assertEquals("You Reached bottom of the photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureShowsRetryThatLoadsAgain() throws Exception {
        NewsServer.failStatus = 500;
        NewsFragment news = openNews();
        waitFor(() -> news.tryAgainButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, news.noConnectionText.getVisibility());
        NewsServer.failStatus = 0;
        news.tryAgainButton.performClick();
        waitFor(() -> news.adapter != null && news.adapter.getCount() == 5);
        assertEquals(View.GONE, news.tryAgainButton.getVisibility());

        // Retry after a failed next page loads that page, not the first one again.
        NewsServer.failStatus = 500;
        scrollToEnd(news);
        waitFor(() -> news.tryAgainButton.getVisibility() == View.VISIBLE);
        NewsServer.failStatus = 0;
        news.tryAgainButton.performClick();
        waitFor(() -> news.adapter.getCount() == 7);
        // Seven distinct ids show that the retry fetched page two; loading page one again would
        // repeat ids.
        assertEquals(7, news.items.stream().mapToInt(item -> item.id).distinct().count());
    }

    @Test
    public void tappingARowOpensItsDetails() throws Exception {
        NewsFragment news = openNews();
        waitFor(() -> news.adapter != null && news.adapter.getCount() == 5);
        View row = news.adapter.getView(2, null, news.newsList);
        // Position 2 with id 0; the started intent must name FullNews and carry that item's id
        // under "id".
        news.newsList.performItemClick(row, 2, 0);
        android.content.Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(FullNews.class.getName(), next.getComponent().getClassName());
        assertEquals(news.items.get(2).id, next.getIntExtra("id", -1));
    }
}
