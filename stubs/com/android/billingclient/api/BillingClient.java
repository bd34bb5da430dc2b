/*
 * Stand-in for Google Play Billing's BillingClient (a billing service, not rebuilt here). The
 * store it stands for owns nothing and ends every purchase flow without a purchase: the user
 * stays unpaid. Answers come later on the main thread, as the real client's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
  /** The SKUs the account owns. No main code adds to it. */
  static final Set<String> sOwnedSkus = new LinkedHashSet<>();

  private final PurchasesUpdatedListener mListener;

  private BillingClient(PurchasesUpdatedListener listener) {
    mListener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public void startConnection(BillingClientStateListener listener) {
    post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
  }

  public Purchase.PurchasesResult queryPurchases(String skuType) {
    List<Purchase> purchases = new ArrayList<>();
    for (String sku : sOwnedSkus)
      purchases.add(new Purchase(sku));
    return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), purchases);
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    int code = sOwnedSkus.contains(params.getSku())
        ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
    post(() -> mListener.onPurchasesUpdated(new BillingResult(code), null));
    return new BillingResult(BillingResponseCode.OK);
  }

  private static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public static final class SkuType {
    public static final String INAPP = "inapp";
  }

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_ALREADY_OWNED = 7;
  }

  public static final class Builder {
    private PurchasesUpdatedListener mListener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      mListener = listener;
      return this;
    }

    public BillingClient build() {
      return new BillingClient(mListener);
    }
  }
}
