/*
 * Lists 19 consecutive attribute resource ids; each id's position in the array is its index when
 * the styleable is read.
 */
package app.picker;

// Attribute ids of a styleable
public abstract class ThemeAttrs {
    public static final int[] ids = {2130903283, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289,
            2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298,
            2130903299, 2130903300, 2130903301};
}
