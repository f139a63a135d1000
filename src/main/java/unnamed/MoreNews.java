package unnamed;

/**
 * One story of the home "more" list.
 */
public class MoreNews extends TopStory {

    public MoreNews(String slNo, String mIntro, String link, String image, String title, String intro,
                    String date, String show) {
        // Adds no fields to TopStory. It gives the list its own type, which MoreNewsAdapter takes.
        super(slNo, mIntro, link, image, title, intro, date, show);
    }
}
