/*
 * Connects the Amazon in-app purchasing SDK to the game's native store bridge. onStart registers
 * an observer, and each SDK response arriving on it is handed to its own AsyncTask. The user-id
 * task stores the id and asks for purchase updates from that user's saved offset. The purchase
 * task records a consumable receipt in the static latestPurchase and signals mCompletedHandler,
 * which passes it to StoreControllerBridge. Every task reads or writes the shared mUser, whose id
 * starts as "unknown" until a response supplies one.
 */
package com.brasanix.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;
import com.amazon.inapp.purchasing.Receipt;
import com.amazon.inapp.purchasing.SubscriptionPeriod;
import com.brasanix.Log.MyLog;
import com.brasanix.billing.jni.StoreControllerBridge;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AmazonBillingHelper 
{
    // Logging tag
    private static final String TAG = "AmazonBilling";
    
    // Member variables
    private Context mContext;
    /**
     * Current store user: tasks compare each response's user id with it and use it as the
     * SharedPreferences file name that holds the purchase-updates offset.
     */
    private User mUser;
    
    // SharedPreferences
    private static final String OFFSET = "offset";
    
	// Purchase information related members
	public static VerifiedPurchase latestPurchase;

    // Completed payment Handler
    private static Handler mCompletedHandler = new Handler() {
    	// The handler is built with the no-argument Handler constructor in a static initializer,
    	// so it is bound to the looper of the thread that first loads this class. handleMessage
    	// reads the static latestPurchase rather than the message contents.
    	@Override
    	public void handleMessage(Message msg) {
    		MyLog.i(TAG, "Transaction complete");
    		// No purchase has been recorded yet (e.g. an already entitled item)
    		if (latestPurchase == null) {
    			return;
    		}
    		MyLog.i(TAG, "Item purchased is: " + latestPurchase.productId);
    		
    		if (latestPurchase.isPurchased()) {
    			// For consumable purchases orderId holds the receipt's purchase token, so the
    			// bridge receives the SKU, an empty string and that token.
    			StoreControllerBridge.buyProductCompleteAsyc(latestPurchase.productId, "", latestPurchase.orderId);
    			MyLog.i(TAG, "Purchase Finished!");
    		}
    	}
    };
    
    /**
     * Only stores the context and a fresh User; the SDK is not contacted until onStart registers
     * the observer.
     */
    public AmazonBillingHelper(Context ctx)
    {
    	mContext = ctx;
    	
    	mUser = new User();
    }
    
    /**
     * Returns true without querying the SDK.
     */
    public boolean checkBillingSupported()
    {
    	return true;
    }
    
    /**
     * Returns true without querying the SDK, like checkBillingSupported.
     */
    public boolean checkSubscriptionSupported()
    {
    	return true;
    }
    
    public void onStart()
    {
        // A new observer wrapping the stored context is registered on each call, and responses to
        // all later requests arrive on its callbacks.
        PurchasingManager.registerObserver(new AmazonPurchaseObserver(mContext));
    }
    
    public void onResume()
    {
        // Asking for the user id on each resume restarts the chain: GetUserIdAsyncTask stores the
        // id, then requests purchase updates from that user's saved offset.
        PurchasingManager.initiateGetUserIdRequest();
    }
    
    /**
     * Sends only the SKU; the result comes back asynchronously through onPurchaseResponse and
     * PurchaseAsyncTask.
     */
    public void requestPurchase(String sku)
    { 	
    	// Make the Purchase Requset call
    	PurchasingManager.initiatePurchaseRequest(sku);
    }
    
    /**
     * Issues the same request as requestPurchase(sku). How the receipt is handled depends on the
     * item type read later in PurchaseAsyncTask.
     */
    public void requestPurchase(String sku, boolean consume, String receiptKey)
    { 	
    	// Make the Purchase Requset call
    	PurchasingManager.initiatePurchaseRequest(sku);
    }
    
    /**
     * Subscriptions go through the same purchase request as one-off items; the receipt's item type
     * distinguishes them later.
     */
    public void requestSubscription(String sku)
    {
    	// Make the Purchase Requset call
    	PurchasingManager.initiatePurchaseRequest(sku);
    }
    
    public void requestSubscription(String sku, boolean consume, String receiptKey)
    {
    	// Make the Purchase Requset call
    	PurchasingManager.initiatePurchaseRequest(sku);
    }
    
    public void restoreTransactions()
    {
    }
    
    
    /**
     * Observes Amazon IAP events and hands the responses to async tasks.
     */
    private class AmazonPurchaseObserver extends PurchasingObserver {
        
        /**
         * The context is passed to the SDK's observer base class.
         */
        public AmazonPurchaseObserver(Context cxt) {
            super(cxt);
        }
        
        /**
         * Requesting the user id as soon as the SDK reports availability starts the user-id chain
         * even if onResume has not yet run.
         */
        @Override
        public void onSdkAvailable(final boolean isSandboxMode) {
            MyLog.v(TAG, "onSdkAvailable received: Response -" + isSandboxMode);
            PurchasingManager.initiateGetUserIdRequest();
        }
        
        /**
         * Each response gets a new task: doInBackground runs off the UI thread, and onPostExecute
         * runs back on it.
         */
        @Override
        public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {
            MyLog.v(TAG, "onGetUserIdResponse received: Response -" + getUserIdResponse);
            MyLog.v(TAG, "RequestId:" + getUserIdResponse.getRequestId());
            MyLog.v(TAG, "IdRequestStatus:" + getUserIdResponse.getUserIdRequestStatus());

            GetUserIdAsyncTask task = 
                    new GetUserIdAsyncTask();
            task.execute(getUserIdResponse);
        }
        
        @Override
        public void onItemDataResponse(final ItemDataResponse itemDataResponse) {
            MyLog.v(TAG, "onItemDataResponse received");
            MyLog.v(TAG, "ItemDataRequestStatus" + itemDataResponse.getItemDataRequestStatus());
            MyLog.v(TAG, "ItemDataRequestId" + itemDataResponse.getRequestId());
            
            switch (itemDataResponse.getItemDataRequestStatus()) {
            case SUCCESSFUL:
                break;
            case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
            	break;
            case FAILED:
            	break;
            }
            
        }
        
        @Override
        public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
            MyLog.v(TAG, "onPurchaseResponse received");
            MyLog.v(TAG, "PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());
             
            PurchaseAsyncTask task = new PurchaseAsyncTask();
            task.execute(purchaseResponse);
            
        }
        
        @Override
        public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) { 
            MyLog.v(TAG, "onPurchaseUpdatesRecived recieved: Response -" + purchaseUpdatesResponse);
            MyLog.v(TAG, "PurchaseUpdatesRequestStatus:" + purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus());
            MyLog.v(TAG, "RequestID:" + purchaseUpdatesResponse.getRequestId());
            
            PurchaseUpdatesAsyncTask task = 
                    new PurchaseUpdatesAsyncTask();
            task.execute(purchaseUpdatesResponse);
        }
    }

    
    /**
     * AsyncTask used to get User ID asynchronously.
     * On success, stores the user ID, reads the offset for that user from
     * local shared preferences and initiates a purchase updates request
     * with the obtained offset.
     */
    private class GetUserIdAsyncTask extends AsyncTask<GetUserIdResponse, Void, Boolean> {

        // Extract the user ID.
        @Override
        protected Boolean doInBackground(final GetUserIdResponse... params) {
            boolean status;
            // Each execute call in the observer passes exactly one response, so only params[0] is
            // read.
            GetUserIdResponse response = params[0];
            
            // Check the status of the response and proceed if it was successful.
            if (response.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
                final String userId = response.getUserId();
                // The id must be stored here, before onPostExecute reads it back to choose the
                // preferences file.
                mUser.setUserId(userId);
                
                MyLog.v(TAG, "onGetUserIdResponse: The user id=" + userId);             
                status = true;
            }
            else {
                // We were unable to retrieve the user ID, so just stop the task here.
                MyLog.v(TAG, "onGetUserIdResponse: Unable to get user ID.");
                status = false;
            }
            return status;
        }
        
        /**
         * Initiates a Purchase Updates Request with the corresponding offset.
         */
        @Override
        protected void onPostExecute(final Boolean status) { 
            super.onPostExecute(status);
            Offset offset;
            if (status) {
                // The preferences file is named by the user id, which keeps each user's offset
                // separate. A user with no saved offset starts from Offset.BEGINNING, so the
                // request then covers that user's whole purchase history.
                final SharedPreferences sp =
                        mContext.getSharedPreferences(mUser.getUserId(), Context.MODE_PRIVATE);
                final String offsetStr =
                        sp.getString(OFFSET, Offset.BEGINNING.toString());
                offset = Offset.fromString(offsetStr);
                
                PurchasingManager.initiatePurchaseUpdatesRequest(offset);
            }
        }
    }

    /**
     * AsyncTask used to handle purchase responses. If the user has changed,
     * switches to the new user and initiates a purchase updates request with
     * that user's stored offset. A successful consumable purchase is recorded
     * as the latest purchase.
     */
    private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, Void, Boolean> {
        
        @Override
        protected Boolean doInBackground(final PurchaseResponse... params) {
            boolean status = false;
            PurchaseResponse response = params[0];
 
            final String userId = mUser.getUserId();

            // Example: mUser is still "unknown" because no user-id response has arrived, and a
            // purchase arrives for user A. mUser becomes A, and an updates request from A's saved
            // offset is sent before the receipt is handled.
            if (!response.getUserId().equals(userId)) {
                // Sync if the user somehow did not match.
                mUser.setUserId(response.getUserId());

                // Also should reload the purchase updates.
                final SharedPreferences sp = mContext.getSharedPreferences(
                        mUser.getUserId(), Context.MODE_PRIVATE);
                final String offsetStr = sp.getString(OFFSET, Offset.BEGINNING.toString());
                final Offset offset = Offset.fromString(offsetStr);
                PurchasingManager.initiatePurchaseUpdatesRequest(offset);
            }
            
            // Fulfill the purchase
            switch (response.getPurchaseRequestStatus()) {
                case SUCCESSFUL:
                    final Receipt receipt = response.getReceipt();
                    
                    // Only CONSUMABLE receipts set latestPurchase. Entitled and subscription
                    // receipts leave it unchanged, yet status still becomes true, so the handler
                    // is signalled either way.
                    switch (receipt.getItemType()) {
                        // Fields are filled as (state, null, SKU, purchase token, 0, null): there
                        // is no notification id or payload, and the purchase time is 0.
                        case CONSUMABLE:
                            // Fulfill the Purchase
                            latestPurchase = new VerifiedPurchase(C.PurchaseState.PURCHASED, null, 
    								receipt.getSku(), receipt.getPurchaseToken(), 0, null);
                            break;
                        case ENTITLED:
                            break;
                        case SUBSCRIPTION:
                        	break;
                        default:
                            break;
                    }
                    status = true;
                    break;
                    
                case INVALID_SKU:
                    MyLog.v(TAG, "Invalid Sku for request");
                    status = false;
                    break;
                case FAILED:
                    MyLog.v(TAG, "Failed purchase request");
                    status = false;
                    break;
                // Counted as a success, so the handler is signalled. It then reports whatever
                // latestPurchase holds, or returns early if nothing has been recorded yet.
                case ALREADY_ENTITLED:
                    status = true;
                    break;
            }
            return status;
        }
        
        @Override
        protected void onPostExecute(final Boolean status) {
            super.onPostExecute(status);
            if (status) {
                // sendEmptyMessage(0) posts to the handler's looper, where handleMessage reads
                // latestPurchase; the message code itself is not inspected.
                if (mCompletedHandler != null) {
                    mCompletedHandler.sendEmptyMessage(0);
                }
                else {
                    MyLog.e(TAG, 
                    "onPostExecute error. Handler not instantiated. "
                           +"Have you called setCompletedHandler()?");
                }
            }
        }
    }

    /**
     * AsyncTask used to handle purchase updates. Updates for a different user
     * are ignored; otherwise the receipts are scanned for the latest
     * subscription periods.
     */
    private class PurchaseUpdatesAsyncTask extends AsyncTask<PurchaseUpdatesResponse, Void, Boolean> {
        @Override
        protected Boolean doInBackground(final PurchaseUpdatesResponse... params) {
            boolean status = true;
            PurchaseUpdatesResponse response = params[0];
            final String userId = mUser.getUserId();
            // Example: mUser is "unknown" and updates arrive for user A, so status is false and
            // the receipts are not scanned. The id has to be synced first by a user-id or purchase
            // response.
            if (!response.getUserId().equals(userId)) {
                // Ignore updates that belong to a different user
                status = false;
            }
            else {
                status = true;
            }
            
            if (status) {
            	Set<String> revokedSkus = response.getRevokedSkus();
            	String [] ary = new String[revokedSkus.size()];
            	
            	switch (response.getPurchaseUpdatesRequestStatus()) {
                    case SUCCESSFUL:
                        Map<SubscriptionPeriod,String> currentSubscriptionPeriods = new HashMap<SubscriptionPeriod,String>();
                        SubscriptionPeriod latestSubscriptionPeriod = null;
                        
                        for (final Receipt receipt : response.getReceipts()) {
                            switch (receipt.getItemType()) {
                                case CONSUMABLE:
                                    break;
                                case ENTITLED:
                                	break;
                                case SUBSCRIPTION:
                                    SubscriptionPeriod subscriptionPeriod = receipt.getSubscriptionPeriod();
                                    String subscriptionSku = receipt.getSku();
                                    Date startDate = subscriptionPeriod.getStartDate();
                                    
                                    // Only the receipts sharing the newest start date are kept.
                                    // Example: subscription receipts start on days 1, 5 and 5 with
                                    // SKUs X, Y and Z. X is stored first. Y's later start clears
                                    // the map and keeps Y. Z's equal start adds Z, so the map ends
                                    // holding Y and Z, with day 5 as the latest period.
                                    if (latestSubscriptionPeriod == null || startDate.after(latestSubscriptionPeriod.getStartDate())) {
                                    	latestSubscriptionPeriod = subscriptionPeriod;
                                    	currentSubscriptionPeriods.clear();
                                    	currentSubscriptionPeriods.put(latestSubscriptionPeriod, subscriptionSku);
                                    } else if (startDate.equals(latestSubscriptionPeriod.getStartDate())) {
                                    	currentSubscriptionPeriods.put(receipt.getSubscriptionPeriod(),
                                                subscriptionSku);
                                    }
                                // The SUBSCRIPTION case has no break, so it falls into default,
                                // which only breaks.
                                default:
                                    break;
                            }
                        }
                        
                        if (latestSubscriptionPeriod != null) {
                        	for (Map.Entry<SubscriptionPeriod, String> subscriptionPeriodEntry : currentSubscriptionPeriods.entrySet()) {
                                if (subscriptionPeriodEntry.getKey().getEndDate() != null) {
                                    String sku = subscriptionPeriodEntry.getValue();
                                    break;
                                }
                            }
                        }
                        break;
                    // FAILED and any other status give false.
                    case FAILED:
                        status = false;
                        break;
                    default:
                        status = false;
                        break;
                }
            }
            return status;
        }
        
        @Override
        protected void onPostExecute(final Boolean status) {
            super.onPostExecute(status);
            if (status) {
            }
        }
    }

    /**
     * The id starts as "unknown" and is replaced by a successful user-id response, or by a
     * purchase response carrying a different id.
     */
    public class User {
        private String userId;

        public User() {
            userId = "unknown";
        }
        
        public String getUserId() {
            return userId;
        }
        
        public void setUserId(final String userId) {
            this.userId = userId;
        }
    }
    
    /**
     * Mutable record of one purchase, with public fields that handleMessage reads directly.
     */
    public static class VerifiedPurchase {
        public C.PurchaseState purchaseState;
        public String notificationId;
        public String productId;
        public String orderId;
        public long purchaseTime;
        public String developerPayload;

        public VerifiedPurchase(C.PurchaseState purchaseState, String notificationId,
                String productId, String orderId, long purchaseTime, String developerPayload) {
            this.purchaseState = purchaseState;
            this.notificationId = notificationId;
            this.productId = productId;
            this.orderId = orderId;
            this.purchaseTime = purchaseTime;
            this.developerPayload = developerPayload;
        }
        
        /**
         * purchaseState is the receiver of equals, so a null state throws NullPointerException
         * here.
         */
        public boolean isPurchased()
        {
        	return purchaseState.equals(C.PurchaseState.PURCHASED);
        }
        
        /**
         * Like isPurchased, this throws NullPointerException if purchaseState is null.
         */
        public boolean isPurchaseCanceled()
        {
        	return purchaseState.equals(C.PurchaseState.CANCELED);
        }
    }
}
