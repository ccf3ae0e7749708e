/*
 * Exercises the news detail screen and the full-image viewer against NewsServer. setUp starts and
 * resets the server and clears VolleySingleton.instance, so each test starts from the same server
 * data and without the instance an earlier test left. open(id) builds the screen with an id extra
 * and waits until loading ends either way. Tests then check the text fields, the retry path,
 * text-to-speech on the floating button and the collapsing bar's menu item. Through pinch() and
 * scale() they also check the full image's zoom limits. centre and waitFor come from the news list
 * tests.
 */
package hemanth.com.dam.news;

import static app.news.NewsListTest.centre;
import static app.news.NewsListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import app.network.VolleySingleton;
import hemanth.com.dam.R;
import hemanth.com.dam.upload.UploadActivity;
import hemanth.com.dam.upload.UploadActivityTest;

@RunWith(RobolectricTestRunner.class)
public class FullNewsTest {

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        NewsServer.start();
        NewsServer.reset();
        VolleySingleton.instance = null;
    }

    public FullNews open(int id) throws InterruptedException {
        Intent intent = new Intent(context, FullNews.class).putExtra("id", id);
        FullNews news = Robolectric.buildActivity(FullNews.class, intent).setup().get();
        // Either outcome ends the wait: a failed load shows retry, and a successful one fills the
        // title.
        waitFor(() -> news.retryButton.getVisibility() == View.VISIBLE || news.titleText.length() > 0);
        return news;
    }

    @Test
    public void showsTheItemCapitalisedWithItsImage() throws Exception {
        // Id 7 is expected to exist on the server, unlike 99 in the next test.
        FullNews news = open(7);
        // The title is shown with an upper-case first letter and a closing full stop.
        assertTrue(news.titleText.getText().toString().endsWith("."));
        assertTrue(Character.isUpperCase(news.titleText.getText().charAt(0)));
        assertTrue(news.postedByText.getText().toString().startsWith("Author : "));
        assertTrue(news.dateText.getText().toString().startsWith("Time : "));
        assertTrue(news.cityText.getText().toString().startsWith("Location : "));
        assertTrue(news.viewsText.getText().toString().startsWith("viewed : "));
        assertEquals(View.VISIBLE, news.appBar.getVisibility());
        // The value centre gives for the served file news-7.png is the reference. The header view
        // is polled until it gives the same value, since the image loads later than the text.
        int expected = centre("news-7.png");
        waitFor(() -> centre(news.expandedImage) == expected);
    }

    @Test
    public void unknownIdOrFailureShowsRetryThatLoadsAgain() throws Exception {
        // An id the server does not know ends in the no-connection text.
        assertEquals(View.VISIBLE, open(99).noConnectionText.getVisibility());
        // With failStatus 500 the server fails the request, which must end with the retry button
        // shown and the app bar hidden.
        NewsServer.failStatus = 500;
        FullNews news = open(7);
        assertEquals(View.VISIBLE, news.retryButton.getVisibility());
        assertEquals(View.GONE, news.appBar.getVisibility());
        // Back to 0 so the retry tap reaches a working server, after which the retry button must
        // go away.
        NewsServer.failStatus = 0;
        news.retryButton.performClick();
        waitFor(() -> news.titleText.length() > 0);
        assertEquals(View.GONE, news.retryButton.getVisibility());

        // An item uploaded without an author does not parse into the page, which offers retry.
        UploadActivityTest uploads = new UploadActivityTest();
        // The upload tests' setUp starts and resets the server again and runs AsyncTask work
        // inline, so the upload below finishes during the looper idle.
        uploads.setUp();
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        AlertDialog dialog = uploads.fillAndTapUpload(upload);
        ((EditText) upload.findViewById(R.id.upload_name)).setText("");
        // The name was blanked after the form was filled and the dialog opened, so this confirm
        // posts an item with an empty author.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The item's id comes from the server's upload list, whose only entry is this upload.
        assertEquals(View.VISIBLE, open(NewsServer.uploads().get(0).id()).retryButton.getVisibility());
    }

    @Test
    public void floatingButtonReadsTheBodyAloudASecondTapStopsAndAThirdReadsAgain() throws Exception {
        FullNews news = open(7);
        View fab = news.findViewById(R.id.fab);
        fab.performClick();
        ShadowTextToSpeech speech = shadowOf(news.tts);
        assertEquals(news.newsBody, speech.getLastSpokenText());
        fab.performClick();
        assertTrue(speech.isStopped());
        // Cleared so the next assertion can only pass on a fresh speak from the third tap.
        speech.clearLastSpokenText();
        fab.performClick();
        // The stop must not have shut the engine down, so the third tap speaks through the same
        // one.
        assertFalse(speech.isShutdown());
        assertEquals(news.newsBody, speech.getLastSpokenText());
    }

    @Test
    public void collapsingTheBarShowsActionInfo() throws Exception {
        FullNews news = open(7);
        // Lets layout settle so getTotalScrollRange reflects the measured app bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Depends on the layout: the app bar's grandparent must be the ScrollView that scrolls the
        // page.
        ScrollView page = (ScrollView) news.appBar.getParent().getParent();
        assertFalse(news.optionsMenu.findItem(R.id.action_info).isVisible());
        // Scrolling by the app bar's whole scroll range collapses it, which must show action_info;
        // scrolling back to the top must hide it.
        page.scrollTo(0, news.appBar.getTotalScrollRange());
        assertTrue(news.optionsMenu.findItem(R.id.action_info).isVisible());
        page.scrollTo(0, 0);
        assertFalse(news.optionsMenu.findItem(R.id.action_info).isVisible());
    }

    /** Moves two fingers apart (or together) from startSpan to endSpan pixels across the view's centre. */
    public static void pinch(View view, float startSpan, float endSpan) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        int steps = 10;
        // Step -1 puts the second finger down, after the first finger's ACTION_DOWN. Steps 0 to 10
        // move both fingers, and step 11 lifts the second finger.
        for (int step = -1; step <= steps + 1; step++) {
            // step is clamped to 0..10, so the down event sits at startSpan and the up event at
            // endSpan. Example: startSpan 100, endSpan 300 and step 5 give 100 + 200 * 5 / 10 =
            // 200 px between the fingers.
            float span = startSpan + (endSpan - startSpan) * Math.max(0, Math.min(steps, step)) / steps;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = cx - span / 2;
            at[1].x = cx + span / 2;
            at[0].y = at[1].y = cy;
            // Pointer index 1 is shifted into the action so the down and up refer to the second
            // finger.
            int action = step == -1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : step == steps + 1 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            if (step == -1) {
                view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // Event times rise in 20 ms steps from the first finger's down: step -1 at +20 ms and
            // step 11 at +260 ms, so no event goes back in time.
            view.onTouchEvent(MotionEvent.obtain(down, down + 20L * (step + 2), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The gesture ends 500 ms after it began with the last finger lifted; a single pointer at
        // (0, 0) is passed.
        view.onTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 1, ids, new MotionEvent.PointerCoords[]{new MotionEvent.PointerCoords()}, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * MSCALE_X of the image matrix is the horizontal scale. Only a TouchImageView may be passed;
     * any other view makes the cast throw ClassCastException.
     */
    public static float scale(View view) {
        float[] values = new float[9];
        ((TouchImageView) view).getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void headerImageOpensFullImageThatZoomsUpToFourTimes() throws Exception {
        FullNews news = open(7);
        int expected = centre("news-7.png");
        waitFor(() -> centre(news.expandedImage) == expected);
        news.expandedImage.performClick();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());

        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, next).setup().get();
        // Waits until the full-screen view holds the same image as the header.
        waitFor(() -> full.imageView.getDrawable() != null && centre(full.imageView) == expected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The scale after fitting is the reference every zoom limit is measured against.
        float fitted = scale(full.imageView);
        pinch(full.imageView, 100, 300);
        // A span growing from 100 to 300 px must zoom clearly in, yet stay below the limit.
        assertTrue(scale(full.imageView) > 1.5f * fitted && scale(full.imageView) < 4 * fitted);
        pinch(full.imageView, 100, 1000);
        // A tenfold spread is clamped at four times the fitted scale, within 1%.
        assertEquals(4 * fitted, scale(full.imageView), fitted * 0.01f);
        float[] before = new float[9], after = new float[9];
        full.imageView.getImageMatrix().getValues(before);
        // One finger dragged 30 px right at full zoom must move the image by the same 30 px,
        // within half a pixel.
        long now = SystemClock.uptimeMillis();
        full.imageView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        full.imageView.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 130, 100, 0));
        full.imageView.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.5f);
        // After two pinches inward, the scale must stop at the fitted value and not go below it.
        pinch(full.imageView, 1000, 50);
        pinch(full.imageView, 1000, 50);
        assertEquals(fitted, scale(full.imageView), fitted * 0.01f);
    }
}
