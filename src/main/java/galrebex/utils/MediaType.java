package galrebex.utils;

/**
 * Contains the different types of media.
 */
public enum MediaType {
    /**
     * Order sets ordinal() and values(); adding constants at the end keeps existing ordinals.
     */
    VIDEO, PHOTO, AUDIO
}
