package retrofit2;

/**
 * A failed API call as the callbacks get it: the ApiModel code other than 200 with its message
 * and data, an HTTP status, or code 0 when the server could not be reached.
 */
public class InvalidRequestException extends Exception {

    private final int code;
    private final String data;

    public InvalidRequestException(int code, String message, String data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "InvalidRequestException{code=" + code + ", message=" + getMessage() + ", data=" + data + "}";
    }
}
