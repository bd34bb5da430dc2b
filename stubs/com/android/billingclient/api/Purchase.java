/*
 * Stand-in for Google Play Billing's Purchase: an owned SKU.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds only a SKU, while the real Purchase parses purchase JSON with a token and a state.
 */
public class Purchase {
  private final String mSku;

  Purchase(String sku) {
    mSku = sku;
  }

  public String getSku() {
    return mSku;
  }

  public static class PurchasesResult {
    private final BillingResult mBillingResult;
    private final List<Purchase> mPurchases;

    PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
      mBillingResult = billingResult;
      mPurchases = purchases;
    }

    public int getResponseCode() {
      return mBillingResult.getResponseCode();
    }

    public List<Purchase> getPurchasesList() {
      return mPurchases;
    }
  }
}
