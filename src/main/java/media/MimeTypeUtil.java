/*
 * isImage compares the part before the first slash with "image", so image/png is true; the check
 * is case-sensitive and throws on a null type.
 */
package media;

/**
 * MIME type helpers.
 */
public final class MimeTypeUtil {

    public static boolean isImage(String mimeType) {
        int slash = mimeType.indexOf('/');
        return "image".equals(slash < 0 ? mimeType : mimeType.substring(0, slash));
    }
}
