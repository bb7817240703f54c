/* Stand-in (billing service): the parameters of a purchases query. */
package t;

public class m_2 {
    public final String productType;

    private m_2(String productType) {
        this.productType = productType;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        private String productType;

        public b_2 b(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * An unset product type gives null in this stub, unlike the Play Billing Library, which
         * throws IllegalArgumentException on build.
         */
        public m_2 a() {
            return new m_2(productType);
        }
    }
}
