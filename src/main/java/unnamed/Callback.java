/*
 * A no-argument action with no result, run through execute.
 */
package unnamed;

public interface Callback {

    void execute();
}
