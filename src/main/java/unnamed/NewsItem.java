package unnamed;

/**
 * One cricket news story of the list: title, intro, image, the link its details are fetched
 * with, and its date.
 */
public class NewsItem {

    private final String title;
    private final String intro;
    private final String image;
    private final String newsUrl;
    private final String date;

    /**
     * All five fields are final, so an item never changes after it is built.
     */
    public NewsItem(String title, String intro, String image, String newsUrl, String date) {
        this.title = title;
        this.intro = intro;
        this.image = image;
        this.newsUrl = newsUrl;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getDate() {
        return date;
    }
}
