/*
 * Empty package-private class, taken as the parameter type of ThreadPoolFactory's constructor.
 */
package unnamed;

final class ConstructorMarker
{
}
