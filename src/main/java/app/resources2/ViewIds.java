/*
 * Holds five public static int fields, none of them final, numbered in ascending order.
 */
package app.resources2;

public final class ViewIds {
    public static int firstViewId = 2131296261;
    public static int secondViewId = 2131296263;
    public static int thirdViewId = 2131296269;
    public static int fourthViewId = 2131296272;
    public static int fifthViewId = 2131296314;
}
