/*
 * Opens FullImageActivity when a view is clicked, building the intent from fullNews.this$0 and
 * starting it there, after first assigning imageUrl to z.j.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import b.u.z;

import hemanth.com.dam.news.FullImageActivity;
import hemanth.com.dam.news.FullNews;

public class ImageClickListener implements View.OnClickListener {

    public final String imageUrl;
    public final FullNews.NewsDetailsHandler fullNews;

    public ImageClickListener(FullNews.NewsDetailsHandler fullNews, String imageUrl) {
        this.fullNews = fullNews;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        // Done before startActivity, so z.j already holds this URL when the activity is started.
        z.j = imageUrl;
        Intent intent = new Intent(fullNews.this$0.getApplicationContext(), FullImageActivity.class);
        fullNews.this$0.startActivity(intent);
    }
}
