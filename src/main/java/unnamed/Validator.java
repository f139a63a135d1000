/*
 * Declares one check that accepts or rejects an integer code.
 */
package unnamed;

public interface Validator {
    boolean isValid(int code);
}
