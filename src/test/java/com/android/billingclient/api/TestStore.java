package com.android.billingclient.api;

/**
 * Test-only access to the billing stand-in's store: a test may make the account own the pro
 * upgrade. No main code can do this.
 */
public final class TestStore {
  private TestStore() {
  }

  public static void ownPro() {
    BillingClient.sOwnedSkus.add(com.vallara.wodsterm.SuchMoney.BillingRepository.PRO_SKU);
  }

  public static void reset() {
    BillingClient.sOwnedSkus.clear();
  }
}
