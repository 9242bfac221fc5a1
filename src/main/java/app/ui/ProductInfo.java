/*
 * Gson model that pairs a product code with its display name; both fields map to JSON keys of the
 * same name and stay null when a key is absent.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProductInfo {

    @SerializedName("productCode") @Expose
    private String productCode;

    @SerializedName("productName") @Expose
    private String productName;

    public String getProductCode() { return productCode; }

    public void setProductCode(String productCode) { this.productCode = productCode; }

    public String getProductName() { return productName; }

    public void setProductName(String productName) { this.productName = productName; }
}
