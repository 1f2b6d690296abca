package media;

/**
 * Asks for the player's audio attributes.
 */
public final class AudioAttributesSpec {
}
