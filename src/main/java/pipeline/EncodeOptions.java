package pipeline;

/**
 * Options of an encode.
 */
public final class EncodeOptions {
}
