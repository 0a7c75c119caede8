/*
 * A screen that sells and restores one in-app purchase that turns ads off. onCreate shows a banner
 * only when the FULL flag is off, then starts billing setup, which runs asynchronously, queries
 * the owned items, and from that answer sets ispurchased. The buy button launches the purchase
 * flow, whose result comes back through onActivityResult into the helper and on to
 * mPurchaseFinishedListener, which sets FULL and REMOVE in Preference_Manager. Restore only reads
 * ispurchased, and onDestroy releases the banner and the helper.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;

public class Remove_Adds extends Activity implements View.OnClickListener 
{
	Button remove_adds;
	Button cancel, restore;
	MainMenu main;
	int mTank;
	/**
	 * Stays false until the inventory query answers, so a click on buy or restore before then
	 * takes the not-purchased branch.
	 */
	boolean ispurchased = false;
	Typeface font;
	RelativeLayout add_bar;
	FrameLayout adBar;
	AdView adView;
	IInAppBillingService mService;

	  static final String TAG = "Cubecrush";

    // SKU for the remove-ads purchase
    static final String SKU_BLOCKCRUSH = "cubecrushremoveads";
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    static final int TANK_MAX = 4;
    // The helper object
    IabHelper mHelper;
    
    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
        new IabHelper.OnConsumeFinishedListener() 
    {
        // Only logs whether a consumption succeeded; it changes no state.
        public void onConsumeFinished(Purchase purchase, IabResult result) 
        {
        	if (result.isSuccess()) {
                Log.d(TAG, "conzuption finished");
            }
            else {
                	Log.d(TAG, "error on conzuption finished.");
            }
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener =
    			new IabHelper.QueryInventoryFinishedListener() 
    {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
        {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                // On failure ispurchased keeps its current value, and complain shows the result in
                // a dialog.
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Do we have the remove-ads purchase?
            if (inventory.hasPurchase(SKU_BLOCKCRUSH)) {
            	 Log.d(TAG, "We have gas. Consuming it.");
            	// Owning the SKU routes the buy button to its already-purchased message and lets
            	// restore succeed; the stored FULL flag is left as it was.
            	ispurchased = true;    	
            }
            
            else
            {
            	// With no purchase on record, the stored FULL flag is cleared, so later isFull
            	// checks, such as the one in onCreate, report false.
            	Preference_Manager.DisableFull();
            	ispurchased = false;        	
                Log.d(TAG, "Initial inventory query finished; enabling main UI.");   	
            }   
        }
    }; 
	
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
    = new IabHelper.OnIabPurchaseFinishedListener() {
    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    {
        Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

        if (result.isFailure()) {
            // A cancelled or failed flow clears REMOVE but leaves FULL unchanged.
            complain("You have cancel this purchase!");
            Preference_Manager.setRemove(false);
            return;
        }
        

        // Only the remove-ads SKU is acted on; any other successful purchase is just logged above.
        if (purchase.getSku().equals(SKU_BLOCKCRUSH)) 
        {
        	 Log.d(TAG, "Purchase is notshowing add");
        	 Log.d(TAG, "Purchase successful.");
        	 Toast.makeText(getApplicationContext(), "purchase completed", Toast.LENGTH_SHORT).show();
        	 
        	 // FULL is the flag read through isFull, for example in onCreate, while REMOVE records
        	 // the purchase separately.
        	 Preference_Manager.setFull();
     		 Preference_Manager.setRemove(true);
        	 Remove_Adds.this.saveData();
        	 Remove_Adds.this.finish();
        	
        	Remove_Adds.this.finish();
        
        
        }
        
    }
};
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.removeads);
		adBar = (FrameLayout) findViewById(R.id.parentContainer);
		remove_adds = (Button)findViewById(R.id.rAdds_Button);
		cancel = (Button)findViewById(R.id.continue_Button);
		restore = (Button)findViewById(R.id.restor_app);
		main = new MainMenu();
		
		// The banner is skipped once FULL is stored, but billing setup runs either way, so buy and
		// restore still work.
		if(!Preference_Manager.isFull())
		{
			initAdMob(adBar);
		}
		initInApp();
		
		
		remove_adds.setOnClickListener(this);
		cancel.setOnClickListener(this);
		restore.setOnClickListener(this);
		
	}
	
	 String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	    /**
	     * Builds a banner AdView in code, anchors it at the bottom centre of the given container
	     * and starts loading an ad; adView is kept in a field so onDestroy can destroy it.
	     */
	    private void initAdMob(FrameLayout container) {
	         adView = new AdView(this);
	         adView.setAdUnitId(MY_AD_UNIT_ID);
	    	 adView.setAdSize(AdSize.BANNER);
	    	 
	         adView.setAdListener(new ToastAdListener(this));
	         FrameLayout.LayoutParams params =
	         new FrameLayout.LayoutParams(
	         FrameLayout.LayoutParams. WRAP_CONTENT,
	         FrameLayout.LayoutParams. WRAP_CONTENT,
	         Gravity. BOTTOM | Gravity. CENTER );

	         container.addView(adView, params);
	         AdRequest adRequest = new AdRequest.Builder().build();

	         adView.loadAd(adRequest);
	     }
	
	
	@Override
	protected void onStart() {
		
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	
	@Override
	protected void onStop() {
		
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.rAdds_Button:
		{
			
			main.Google_Analytics("Button", "Click","RemoveAd RemoveAd Button");
			if(!ispurchased){
				System.out.println("Inside Purchase Click on reove ads");
			    if (mHelper != null)
					try {
						// 10001 is the same value as RC_REQUEST, and the result of this flow comes
						// back through onActivityResult.
						mHelper.launchPurchaseFlow(this, SKU_BLOCKCRUSH, 10001,   mPurchaseFinishedListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
					
						// If another billing operation, such as the inventory query, is still
						// running, the helper throws and the click only prints the trace.
						e.printStackTrace();
					}
		    }
			else{
				Toast.makeText(getApplicationContext(), "You Have already Purchased, So Restore Your Purchase.", Toast.LENGTH_SHORT).show();
			}
		}
		break;
		
		case R.id.restor_app:
		{
			System.out.println("restore clicked");
			main.Google_Analytics("Button", "Click","RemoveAd Restore Button");
			// Restore takes its answer from the inventory query made at setup and makes no new
			// billing call.
			if(ispurchased)
			{
				System.out.println("True 6.");
				Toast.makeText(getApplicationContext(), "Restore Successfully." , Toast.LENGTH_SHORT).show();
				saveData();
				Preference_Manager.setRemove(true);
				this.finish();
			}
			else
			{
				Preference_Manager.setRemove(false);
				System.out.println("False 6.");
				Toast.makeText(getApplicationContext(), "There is no product for restore." , Toast.LENGTH_SHORT).show();
			}
		
		}
		break;
		
		case R.id.continue_Button:
		{
			main.Google_Analytics("Button", "Click","RemoveAd Close Button");
			this.finish();
		}
		break;
		}
		// Runs after the switch for every button, including those that have just called finish.
		Music_Manager.play_button();
	}
	
    /**
     * Setup and the inventory query are both asynchronous, and the query starts only from the
     * setup callback, once billing is connected.
     */
    private void initInApp()
    {
    	 String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    	// Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");
    	mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On setup failure no inventory query runs, so ispurchased stays false.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					
					e.printStackTrace();
				}
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The purchase flow's result has to reach the helper here, or mPurchaseFinishedListener is
        // never called.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null)
        	adView.destroy();

        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) 
        {
        	try {
				// dispose can throw while an async operation is still running; the field is set to
				// null either way.
				mHelper.dispose();
			} catch (IabHelper.IabAsyncInProgressException e) {
				
				e.printStackTrace();
			}
        }
        mHelper = null;
        
      
    }
    

    
    /**
     * Logs the message as an error and shows it in a dialog whose single OK button only closes it.
     */
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("" + message);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Marks the ad-free state through the FULL flag only; callers set REMOVE themselves.
     */
    void saveData() { 
    	Preference_Manager.setFull();
    }

}
