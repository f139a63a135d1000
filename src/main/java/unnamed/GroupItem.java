package unnamed;

/**
 * One group of a point table: its id, its name and the url of the table it belongs to.
 */
public class GroupItem extends PointTableItem {

    public GroupItem(String id, String name, String url) {
        // The order passed on is id, url, name, which is not the order this constructor takes them
        // in.
        super(id, url, name);
    }

    /**
     * Returns the id field inherited from PointTableItem.
     */
    public String getId() {
        return id;
    }
}
