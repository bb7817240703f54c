/* Stand-in (billing service): the parameters of a consumption. */
package t;

public class e_2 {
    public final String token;

    private e_2(String token) {
        this.token = token;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private String token;

        public a_2 b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        /**
         * An unset token gives a null token in this stub, unlike the Play Billing Library, which
         * throws IllegalArgumentException on build.
         */
        public e_2 a() {
            return new e_2(token);
        }
    }
}
