package app.resources2;

public final class BooleanFlags {
    /**
     * This must stay declared above fallbackFlag. Java rejects a forward reference by simple name
     * in a static initializer.
     */
    public static final Boolean falseFlag = Boolean.FALSE;
    /**
     * This holds the same Boolean.FALSE instance as falseFlag, so == between them is true.
     */
    public static final Boolean fallbackFlag = falseFlag;
    /**
     * Whether the service settings come from Firebase; the app reads them from its own constants.
     */
    public static final boolean FROM_FB = false;
}
