/*
 * Global static flag that starts open, paired with a shared lock object.
 */
package gate;

/**
 * While closed, completed loads fail instead of completing.
 */
public final class LoadGate {

    public static final Object lock = new Object();
    public static boolean open = true;
}
