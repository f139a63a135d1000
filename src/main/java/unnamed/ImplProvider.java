/*
 * Static factories that return a new primary or secondary Impl on every call.
 */
package unnamed;

public abstract class ImplProvider {
    static Impl createSecondary() {
        return new SecondaryImpl();
    }

    static Impl createPrimary() {
        return new PrimaryImpl();
    }
}
