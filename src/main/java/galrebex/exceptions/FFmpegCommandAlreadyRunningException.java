package galrebex.exceptions;

/**
 *  The class FFmpegCommandAlreadyRunningException extends Exception
 */
public class FFmpegCommandAlreadyRunningException extends Exception {
    /**
     * The message passes unchanged to Exception and is read back via getMessage.
     */
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
