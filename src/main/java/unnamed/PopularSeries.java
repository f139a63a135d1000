package unnamed;

/**
 * One series of the home "data" list; actionUrl is the series link handed to the key series screen.
 */
public class PopularSeries {
    private String title, description, actionUrl;

    /**
     * The id argument is not stored, so only the title, description and action link are kept.
     */
    public PopularSeries(String id, String title, String description, String actionUrl) {
        this.title = title;
        this.description = description;
        this.actionUrl = actionUrl;
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getActionUrl() { return actionUrl; }
}
