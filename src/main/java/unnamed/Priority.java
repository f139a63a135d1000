/*
 * Three priority levels; their declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
