package unnamed;

/**
 * One story of the home "topStores" list; MoreNews rows have the same fields.
 */
public class TopStory {
    private String link, image, title, date;

    /**
     * Takes eight values in the feed's order but keeps only link, image, title and date; the other
     * four are dropped.
     */
    public TopStory(String slNo, String mIntro, String link, String image, String title, String intro,
                    String date, String show) {
        this.link = link;
        this.image = image;
        this.title = title;
        this.date = date;
    }

    public String getLink() { return link; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getDate() { return date; }
}
