/* Stand-in (billing service): the parameters of an acknowledgement. */
package t;

public class a_2 {
    public final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static b_2 b() {
        return new b_2();
    }

    public static class b_2 {
        private String token;

        public b_2 b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        /**
         * An unset token gives a null token in this stub, unlike the Play Billing Library, which
         * throws IllegalArgumentException on build.
         */
        public a_2 a() {
            return new a_2(token);
        }
    }
}
