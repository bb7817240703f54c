/* Stand-in (billing service): the parameters of a purchase history query. */
package t;

public class l_2 {
    public final String productType;

    private l_2(String productType) {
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

        public l_2 a() {
            return new l_2(productType);
        }
    }
}
