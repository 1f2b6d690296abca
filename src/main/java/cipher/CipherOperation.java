/*
 * Immutable tag for one cipher step; code is stored as given, with no range check.
 */
package cipher;

/**
 * One step of the signature cipher: 0 reverse, 1 splice, 2 swap, 3 swap wrapped.
 */
public final class CipherOperation {

    public final int code;

    public CipherOperation(int code) {
        this.code = code;
    }
}
