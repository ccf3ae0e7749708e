/*
 * Binds NewsItem entries to rows of the news list. getCount follows the list handed in, which is
 * kept by reference, so rows the caller appends appear after notifyDataSetChanged. getView reuses
 * a recycled row through its ViewHolder tag or inflates list_row. It then fills the text fields,
 * starts a Picasso image load and turns createdAt into a whole-day age label.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import hemanth.com.dam.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class NewsAdapter extends BaseAdapter {


    public Context context;
    public LayoutInflater layoutInflater;
    public ArrayList<NewsItem> items;

    public NewsAdapter(
            Context context, ArrayList<NewsItem> items
    ) {
        this.context = context;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row looks up its six views once and stores the holder as its tag; a recycled row
        // reads the holder back and skips the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.news_image);
            holder.title = convertView.findViewById(R.id.smallTitle);
            holder.date = convertView.findViewById(R.id.created_at);
            holder.postedBy = convertView.findViewById(R.id.powered_by);
            holder.views = convertView.findViewById(R.id.no_views);
            holder.city = convertView.findViewById(R.id.city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position).title);
        holder.postedBy.setText(items.get(position).postedBy);
        // Concatenating with "" passes text; an int passed straight to setText would be read as a
        // string resource id.
        holder.views.setText("" + items.get(position).views);
        holder.city.setText("" + items.get(position).city);

        holder.image.setVisibility(View.VISIBLE);
        // The placeholder drawable shows until the image arrives, and noFade turns off the fade-in
        // when it does.
        RequestCreator request = Picasso.with(context)
                .load(items.get(position).imageUrl);
        request.noFade = true;
        request.placeholderResId = R.drawable.placeholder;
        request.into(holder.image, null);
        // Today's date in the device's time zone, parsed below as a UTC midnight just like
        // createdAt.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates are read as UTC midnights, so a daylight saving change between them does not
        // cut an hour off the whole days.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A null createdAt becomes the text "null", which fails to parse and ends in the catch.
        String fstr = "" + items.get(position).createdAt;
        String str = "" + currentTime;
        try {
            Date d1 = format.parse(fstr);
            Date d2 = format.parse(str);
            long difference = d2.getTime() - d1.getTime();
            // Both values are midnights, so the difference is a whole number of days: a createdAt
            // three days ago gives 259,200,000 ms, which converts to 3 and is shown as "3 Days
            // back".
            String differenceDates = String.valueOf(TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));
            String today = "Now";
            if (differenceDates.equals("0")) {
                holder.date.setText(today);
            } else {
                holder.date.setText(differenceDates + " Days back");
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // A recycled row must not keep another item's date.
            holder.date.setText("");
        }


        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public TextView title, date, postedBy, views, city;
    }

}
