/*
 * Bridges the store's billing client to a LiveData of ProInfo. The constructor seeds the LiveData
 * from the stored flag and starts connecting. Once setup succeeds, the owned in-app purchases are
 * queried. Each purchase update or query result runs through hasPro into update, which stores the
 * flag and then publishes it. startPro only opens the purchase screen; its outcome arrives later
 * through onPurchasesUpdated.
 */
package com.vallara.wodsterm.SuchMoney;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

/**
 * Keeps the "isPro" preference in step with the store's purchases and publishes changes as
 * ProInfo. The only writer of "isPro".
 */
public class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Matched against each purchase's SKU and passed to the purchase screen, so it must equal the
     * product id set up in the store.
     */
    public static final String PRO_SKU = "pro_version";

    private final BillingClient mClient;
    private final MutableLiveData<ProInfo> mIsPro;

    public BillingRepository(Context context) {
        // Now and previous start equal, so observers see a steady state and no change is announced
        // at startup.
        boolean isPro = Prefs.getBoolean("isPro", false);
        mIsPro = new MutableLiveData<>(new ProInfo(isPro, isPro));
        mClient = BillingClient.newBuilder(context).setListener(this).build();
        mClient.startConnection(this);
    }

    public LiveData<ProInfo> isPro() {
        return mIsPro;
    }

    public void startPro(Activity activity) {
        mClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(PRO_SKU).build());
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A failed setup leaves the stored flag and the published value as they were.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
            queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        // For ITEM_ALREADY_OWNED the owned items are queried again instead of using the list. Any
        // other code, or OK with a null list, leaves the state untouched.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null)
            update(hasPro(purchases));
        else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            queryPurchases();
    }

    private void queryPurchases() {
        Purchase.PurchasesResult owned = mClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (owned.getResponseCode() == BillingClient.BillingResponseCode.OK)
            update(hasPro(owned.getPurchasesList()));
    }

    private static boolean hasPro(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // equals is called on the constant, so a null SKU simply fails to match. An empty list
            // gives false, which update stores as not pro.
            if (PRO_SKU.equals(purchase.getSku()))
                return true;
        }
        return false;
    }

    /**
     * Writes the preference before telling observers. A change is delivered once, then the steady
     * value replaces it, so an activity recreated for the change does not see it again.
     */
    private void update(boolean isPro) {
        // Example: the stored flag is false and the store reports true. Observers get
        // ProInfo(true, false) and then ProInfo(true, true). Had the stored flag already been
        // true, only the second value would be set.
        boolean wasPro = Prefs.getBoolean("isPro", false);
        Prefs.putBoolean("isPro", isPro);
        if (isPro != wasPro)
            mIsPro.setValue(new ProInfo(isPro, wasPro));
        mIsPro.setValue(new ProInfo(isPro, isPro));
    }
}
