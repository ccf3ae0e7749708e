package hemanth.com.dam.news;

import android.os.Bundle;

import b.b.k.h;
import b.u.z;

import c.d.a.t;
import c.d.a.x;

import hemanth.com.dam.R;

public class FullImageActivity extends h {
    public TouchImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        imageView =(TouchImageView) findViewById(R.id.fullImage);
        imageView.setMaxZoom(4f);
        // The address is read from the static z.j, not from this activity's intent, so it is
        // whatever value was last stored there.
        x request = t.a(getApplicationContext())
                .a(z.j);
        request.c_4 = true;
        request.a(imageView, null);
    }
}
