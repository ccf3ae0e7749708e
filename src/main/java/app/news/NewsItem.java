/*
 * One feed entry built by NewsFragment from a JSON result, read by NewsAdapter to fill a row and
 * by the item click for its id.
 */
package app.news;

public class NewsItem {
    public int id;
    public String imageUrl;
    public String title;
    public int views;
    public String createdAt;
    public String postedBy;
    public String city;


    public NewsItem(int id, String imageUrl, String title, String city, String body, int views, String postedBy, String createdAt) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.views = views;
        this.postedBy = postedBy;
        this.createdAt = createdAt;
        this.city = city;
    }
}
