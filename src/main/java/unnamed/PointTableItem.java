package unnamed;

/**
 * One point table of the list: its id, the link its details are fetched with, and its title.
 */
public class PointTableItem {

    /**
     * id is package-visible and has no getter; url and name are read through getters.
     */
    final String id;
    private final String url;
    private final String name;

    public PointTableItem(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
