/*
 * Declares a package-private abstract class over MessageFoundation that adds no members of its
 * own.
 */
package unnamed;

abstract class AbstractMessageBase extends MessageFoundation {
}
