// Stand-in for Google Play Billing's QueryPurchasesParams under the package name billing that the app imports
// (one object serves as its own builder).
package billing;

public class QueryPurchasesParams {
    private String productType;

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public QueryPurchasesParams build() {
        return this;
    }

    public String getProductType() {
        return productType;
    }
}
