package galrebex.exceptions;

/**
 * The class FFmpegNotSupportedException extends Exception
 */
public class FFmpegNotSupportedException extends Exception {
    /**
     * The message passes unchanged to Exception and is read back via getMessage.
     */
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
