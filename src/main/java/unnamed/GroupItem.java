package unnamed;

/**
 * One group of a point table: its id, its name and the url of the table it belongs to.
 */
public class GroupItem {

    private final String id;
    private final String name;
    private final String url;

    public GroupItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
