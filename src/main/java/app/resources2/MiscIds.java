/*
 * Holds three public static int fields that are read by name; none of them is final.
 */
package app.resources2;

public final class MiscIds {
    public static int firstMiscId = 2131951618;
    public static int secondMiscId = 2131951638;
    public static int thirdMiscId = 2131951639;
}
