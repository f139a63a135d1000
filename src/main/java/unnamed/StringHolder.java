/*
 * Wraps one String, set at construction and only read afterward.
 */
package unnamed;

public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
