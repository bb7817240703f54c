/* Stand-in for Bigo Ads (an ad service, not rebuilt here): why a load failed. */
package sg.bigo.ads.api;

public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
