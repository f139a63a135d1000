package unnamed;

/**
 * One row of an ICC ranking: the player, the image and profile paths on the ranking site, and
 * the rank ("id").
 */
public class PlayerItem {

    /**
     * All six fields are kept as the text received and set only in the constructor; no setter
     * changes them later.
     */
    private String name, image, country, rating, id, link;

    public PlayerItem(String name, String image, String country, String rating, String id, String link) {
        this.name = name;
        this.image = image;
        this.country = country;
        this.rating = rating;
        this.id = id;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCountry() {
        return country;
    }

    public String getRating() {
        return rating;
    }

    /**
     * This is the player's rank in the ranking, not a key for the player.
     */
    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
