/*
 * Drives the upload screen through its real steps: picking an image via an ACTION_GET_CONTENT
 * result, filling the form, tapping Upload and answering the confirmation dialog. setUp starts and
 * resets NewsServer, runs AsyncTask work on the calling thread so posting ends inside a looper
 * idle, and reads news-1.png as the image to pick. Each test then checks the server's upload list
 * or the toast. fillAndTapUpload is public and is also called from the news detail tests, which
 * must run setUp first.
 */
package hemanth.com.dam.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import hemanth.com.dam.R;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    /**
     * The picked image's bytes, read from the server's data folder in setUp and later compared
     * with what the server received.
     */
    byte[] image;

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        NewsServer.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        image = Files.readAllBytes(NewsServer.DATA.resolve("news-1.png"));
    }

    /** Picks an image and fills the fields, then taps Upload; returns the confirmation dialog. */
    public AlertDialog fillAndTapUpload(UploadActivity upload) {
        // Any content URI works once the resolver is told what it returns; the supplier hands out
        // a new stream on every read.
        Uri picked = Uri.parse("content://hemanth.com.dam.gallery/images/1");
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // The pick button must start a GET_CONTENT request for a result, which is answered below
        // with RESULT_OK and this URI.
        upload.findViewById(R.id.pick_image).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) upload.findViewById(R.id.upload_title)).setText("flood gates opened");
        ((EditText) upload.findViewById(R.id.upload_body)).setText("All crest gates were opened.");
        ((EditText) upload.findViewById(R.id.upload_city)).setText("Shivamogga");
        ((EditText) upload.findViewById(R.id.upload_name)).setText("ravi");
        // Upload only opens a confirmation dialog; nothing is posted until its positive button is
        // tapped.
        upload.findViewById(R.id.upload_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    public UploadActivity open() {
        return Robolectric.buildActivity(UploadActivity.class).setup().get();
    }

    @Test
    public void confirmPostsTheItemAndSaysSo() {
        fillAndTapUpload(open()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the result reach the main thread, so the toast is up before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("News uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, NewsServer.uploads().size());
        NewsServer.Item item = NewsServer.uploads().get(0);
        assertEquals("flood gates opened", item.title());
        assertEquals("Shivamogga", item.city());
        assertEquals("ravi", item.postedBy());
        // The bytes the server stored must equal the picked file byte for byte.
        assertArrayEquals(image, item.imageBytes());
    }

    @Test
    public void cancelPostsNothing() {
        AlertDialog dialog = fillAndTapUpload(open());
        // The negative button closes the dialog and posts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, NewsServer.uploads().size());
    }

    @Test
    public void serverFailureIsReported() {
        // The server answers every request with 500.
        NewsServer.failStatus = 500;
        fillAndTapUpload(open()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
    }
}
