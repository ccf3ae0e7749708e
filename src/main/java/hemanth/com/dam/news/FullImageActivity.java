/*
 * Shows one image full screen in a TouchImageView with zoom limited to 4f. The image is loaded
 * with Picasso from the value held in z.j.
 */
package hemanth.com.dam.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import hemanth.com.dam.R;

public class FullImageActivity extends AppCompatActivity {
    public TouchImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        imageView =(TouchImageView) findViewById(R.id.fullImage);
        imageView.setMaxZoom(4f);
        RequestCreator request = Picasso.with(getApplicationContext())
                .load(z.j);
        // noFade makes the image appear at once instead of fading in. The null callback means a
        // load success or failure goes unreported.
        request.noFade = true;
        request.into(imageView, null);
    }
}
