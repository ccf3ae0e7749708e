/*
 * Lets the user pick an image, fill in four text fields and, after a confirmation dialog, post
 * them. The pick goes out as a GET_CONTENT intent and comes back in onActivityResult, which keeps
 * the Uri and previews it. The dialog's positive button leads to onConfirm, which starts an
 * UploadTask. The task reads the fields on the UI thread, writes one multipart body on a
 * background thread and reports the HTTP status as a toast.
 */
package hemanth.com.dam.upload;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.upload.dialog.DialogBuilder;
import app.upload.dialog.DismissListener;
import app.upload.dialog.UploadConfirmListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import hemanth.com.dam.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a photo news item to the news API that the news list reads. The user picks an image and
 * fills in title, body, city and name; Upload asks for confirmation, and confirming posts it.
 */
public class UploadActivity extends AppCompatActivity implements DialogBuilder.Callback {

    public static final String TAG = "UploadActivity";
    /**
     * Request code that onActivityResult checks, so only the image pick's result is taken.
     */
    public static final int PICK_IMAGE = 1;

    public String uploadUrl = "https://news.example/dam_api/v1/dam_news";
    public ImageView imageView;
    public EditText titleText, bodyText, cityText, nameText;
    public Uri imageUri;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        imageView = (ImageView) findViewById(R.id.upload_image);
        titleText = (EditText) findViewById(R.id.upload_title);
        bodyText = (EditText) findViewById(R.id.upload_body);
        cityText = (EditText) findViewById(R.id.upload_city);
        nameText = (EditText) findViewById(R.id.upload_name);

        findViewById(R.id.pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        // Nothing is sent until the user confirms in the dialog; cancel only closes it.
        findViewById(R.id.upload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBuilder dialogBuilder = DialogBuilder.create(UploadActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(UploadActivity.this);
                // The title and positive button go in through the builder's params before create.
                // The negative button is added to the created dialog because its DismissListener
                // needs that dialog.
                builder.P.mTitle = getString(R.string.upload_confirm);
                builder.P.mPositiveButtonText = getString(R.string.upload);
                builder.P.mPositiveButtonListener = new UploadConfirmListener(dialogBuilder, UploadActivity.this);
                AlertDialog dialog = builder.create();
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                        new DismissListener(dialogBuilder, dialog));
                dialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result leaves any earlier imageUri and preview in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imageUri = data.getData();
            imageView.setImageURI(imageUri);
        }
    }

    @Override
    public void onConfirm() {
        // An AsyncTask runs only once, so each confirmation builds a new task.
        new UploadTask().execute(uploadUrl);
    }

    /**
     * Sends the fields and the picked image as one multipart/form-data POST; the result is the
     * HTTP status, or 0 when the request could not be made.
     */
    public class UploadTask extends AsyncTask<String, Void, Integer> {
        /**
         * Time-based boundary; a field value that contains this text would break the body.
         */
        public String boundary = "dam" + System.currentTimeMillis();
        public String[][] fields;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread, so the EditTexts are read here and not in
            // doInBackground.
            fields = new String[][]{{"title", titleText.getText().toString()},
                    {"body", bodyText.getText().toString()},
                    {"city", cityText.getText().toString()},
                    {"posted_by", nameText.getText().toString()}};
        }

        @Override
        protected Integer doInBackground(String... urls) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = urlConnection.getOutputStream();
                for (String[] field : fields) {
                    // Each text part is the boundary line, its Content-Disposition header, a blank
                    // line, then the raw value and CRLF.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0]
                            + "\"\r\n\r\n" + field[1] + "\r\n");
                }
                // With no image picked, the body holds only the four text parts.
                if (imageUri != null) {
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file_upload\"; "
                            + "filename=\"image.png\"\r\nContent-Type: image/*\r\n\r\n");
                    InputStream image = getContentResolver().openInputStream(imageUri);
                    byte[] buffer = new byte[8192];
                    // Copies the image in 8 KB chunks until read returns -1 at end of stream.
                    for (int n; (n = image.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    image.close();
                    // The CRLF ends the image part before the next boundary line.
                    write(out, "\r\n");
                }
                // The closing boundary carries a trailing "--" to end the body.
                write(out, "--" + boundary + "--\r\n");
                out.close();
                // getResponseCode sends the request and reads the status; an IOException anywhere
                // above yields 0 instead.
                return urlConnection.getResponseCode();
            } catch (IOException e) {
                e.getLocalizedMessage();
                return 0;
            }
        }

        public void write(OutputStream out, String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        protected void onPostExecute(Integer status) {
            // Only 2xx counts as uploaded. A 201 does; a 500, or the 0 from a failed request,
            // shows upload_failed.
            boolean uploaded = status >= 200 && status < 300;
            Toast.makeText(UploadActivity.this, uploaded ? R.string.uploaded : R.string.upload_failed,
                    Toast.LENGTH_LONG).show();
        }
    }
}
