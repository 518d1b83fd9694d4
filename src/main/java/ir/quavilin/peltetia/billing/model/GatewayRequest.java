/*
 * Carries payment details for a phone number and hands out RequestBuilder suppliers, which build
 * the OkHttp request through OperatorRequestFactory when invoked. Each constructor fills a
 * different subset of fields, and the rest keep Java defaults.
 */
package ir.quavilin.peltetia.billing.model;

import com.peltetia.lib.sword.callback.RequestBuilder;

import ir.quavilin.peltetia.billingr.pay.operator.OperatorRequestFactory;
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable;

import okhttp3.Request;

public class GatewayRequest {

    String phone;
    long amount;
    String token;
    String returnUrl;
    String cancelUrl;
    String operatorCode;
    int productType;
    String description;

    public GatewayRequest(String phone, long amount, String token) {
        this.phone = phone;
        this.amount = amount;
        this.token = token;
    }

    public GatewayRequest(String phone, long amount, String token, String returnUrl, String cancelUrl) {
        this.phone = phone;
        this.amount = amount;
        this.token = token;
        this.returnUrl = returnUrl;
        this.cancelUrl = cancelUrl;
    }

    /**
     * Only this constructor sets operatorCode, description and productType, which the operator
     * request reads; token stays null.
     */
    public GatewayRequest(String operatorCode, String phone, long amount, String description, int productType) {
        this.phone = phone;
        this.amount = amount;
        this.operatorCode = operatorCode;
        this.description = description;
        this.productType = productType;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Because the suppliers read fields only when invoked, a token set after toTokenSupplier is
     * still used.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public long getAmount() {
        return amount;
    }

    public int getProductType() {
        return productType;
    }

    /**
     * The method reference defers building, so each invocation creates a fresh Request from the
     * current fields and the referral code read at that moment.
     */
    public RequestBuilder toOperatorSupplier() {
        return this::buildOperatorRequest;
    }

    private Request buildOperatorRequest() {
        return OperatorRequestFactory.createOperatorRequest(operatorCode, phone, amount, description, FirstRunTable.referralCode(), productType);
    }

    public RequestBuilder toTokenSupplier() {
        return this::buildTokenRequest;
    }

    /**
     * Uses only amount, token and the referral code; phone and operatorCode are not sent.
     */
    private Request buildTokenRequest() {
        return OperatorRequestFactory.createTokenRequest(amount, token, FirstRunTable.referralCode());
    }

}
