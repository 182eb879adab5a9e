/*
 * Shows the player's subscription expiry and remaining deal credits, and lists purchasable credit
 * products for the store the build targets. onResume refreshes the credit panel and picks a
 * product source: the Amazon SDK, the cached Android product list, or a fallback line that opens
 * the website. Server replies reach onHandle through the parent activity's handler while the
 * fragment is resumed. On Amazon, product ids from the server go to PurchasingManager, whose
 * AmazonObserver callbacks fill the list. A successful purchase is sent to the server for
 * checking, and the verified totals are written back into the session's PlayerInfo.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import biling.SkuDetails;

import cache.CacheProductListAndroid;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.RobotoLight;
import common.SimpleCrypto;
import common.URL;
import common.Utils;

import java.text.DateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

import responses.CheckTransactionReceiptAmazonResponse;
import responses.GetProductsListResponse;

import webservices.CheckTransactionAmazonParam;
import webservices.PlayerInfo;

/**
 * Receives INTERNAL_MESSAGES from the parent activity, but only between onResume and onPause, when
 * it is registered as the handle listener.
 */
public class MyAccountCredits extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {

	/**
	 * Product rows are rebuilt into this container; each update method clears it first, so
	 * repeated refreshes never stack duplicate rows.
	 */
	private ViewGroup listPro;
	private TextView creditstext,creditstitle,abotext;
	private View creditszone,abozone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater and activity are kept in the inherited fields so the later update methods
		// and click listeners can build rows and dialogs outside onCreateView.
		global = inflater.inflate(R.layout.myaccount_credits, container, false);
		_mInflater = inflater;
		_mContext = getActivity();
		listPro = (ViewGroup)global.findViewById(R.id.myaccount_credits_listProducts);
		creditstext = (TextView)global.findViewById(R.id.myaccount_credits_creditstext);
		creditstitle = (TextView)global.findViewById(R.id.myaccount_credits_creditstitle);
		abotext = (TextView)global.findViewById(R.id.myaccount_credits_abotext);
		creditszone = global.findViewById(R.id.myaccount_credits_creditszone);
		abozone = global.findViewById(R.id.myaccount_credits_abozone);
		return global;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Only the Amazon release registers a purchasing observer; other releases use no SDK
		// callbacks here. A new observer is created on every onStart.
		switch(Utils.getRelease()){
		case AMAZON:
			// Amazon
			AmazonObserver amazonObserver = new AmazonObserver((Context)this.getActivity()); 
			PurchasingManager.registerObserver(amazonObserver);
			break;
		}
	}

	@Override
	public void onResume(){
		super.onResume();
	    // Registering before any request starts means replies from the Communicator below find
	    // this listener in place.
	    getParent().registerHandleListener(this);
	    updateCredits();
	    switch(Utils.getRelease()){
		case AMAZON:
			// The product list comes back as GET_PRODUCTS_LIST_FOR_AMAZON in onHandle, which then
			// asks the SDK for item details; the rows appear only when
			// AmazonObserver.onItemDataResponse fires.
			PurchasingManager.initiateGetUserIdRequest();
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			Communicator<GetProductsListResponse> c = new Communicator <GetProductsListResponse>(false, data, getParent().getHandler(), URL.Url.GETPRODUCTSLISTFORAMZON, INTERNAL_MESSAGES.GET_PRODUCTS_LIST_FOR_AMAZON, getActivity(), new TypeReference<Response<GetProductsListResponse>>(){});
			c.start();
			break;
		case MARKET:
			updateProductsAndroid();
			break;
		default:
			updateProductsFunBridge();
			break;
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
	    // After this, replies that arrive while paused are not passed to onHandle; onResume
	    // requests the data again anyway.
	    getParent().unregisterHandleListener(this);
	}

	/**
	 * Picks the layout from PlayerInfo; a null PlayerInfo leaves the views as they are. A non-zero
	 * expiry shows the subscription date and shows credits only when above zero. A zero expiry
	 * hides the date and always shows credits. Count 1 or 0 uses DealMin and 2 or more uses Deals,
	 * so 3 credits read "3 " plus the Deals string.
	 */
	private void updateCredits(){
		PlayerInfo pi = CurrentSession.getPlayerInfo();
		if(pi!=null){
			if(pi.accountExpirationDate!=0){
				abozone.setVisibility(View.VISIBLE);
				DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
				abotext.setText(df.format(pi.accountExpirationDate));
				if(pi.creditAmount>0){
					creditszone.setVisibility(View.VISIBLE);
					creditstitle.setText(getString(R.string.creditNumAbonnement2));
					creditstext.setText(pi.creditAmount+" "+(pi.creditAmount>1 ? getString(R.string.Deals) : getString(R.string.DealMin)));
				}else{
					creditszone.setVisibility(View.GONE);
				}
			}else{
				creditszone.setVisibility(View.VISIBLE);
				abozone.setVisibility(View.GONE);
				creditstext.setText(pi.creditAmount+" "+(pi.creditAmount>1 ? getString(R.string.Deals) : getString(R.string.DealMin)));
				creditstitle.setText(getString(R.string.creditsNum));
			}
		}
	}

	/**
	 * Fallback for releases with no in-app billing: a notice text plus one row, with its price
	 * hidden, that opens the website's store.
	 */
	private void updateProductsFunBridge(){
		// message billing not supported
		listPro.removeAllViews();
		RobotoLight col = new RobotoLight(this.getActivity());
		col.setText(getString(R.string.billing_not_supported_message));
		col.setTextColor(this.getResources().getColor(R.color.textcolor_invert));
		col.setTextSize(14);
		col.setPadding(5, 5, 5, 5);
		listPro.addView(col);
		// line to the website
		View convertView = _mInflater.inflate(R.layout.myaccount_credits_line,listPro,false);
		final View container = convertView.findViewById(R.id.myaccount_credits_line_container); 
		TextView price = (TextView)convertView.findViewById(R.id.myaccount_credits_line_price);
		TextView title = (TextView)convertView.findViewById(R.id.myaccount_credits_line_title);
		price.setVisibility(View.GONE);
		title.setText(getString(R.string.billing_not_supported_button));
		container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The default target is the plain web page; the two branches below replace it when
				// stored login data exists.
				Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.cardclub.example/android/"));
				SharedPreferences sp = getActivity().getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE);
				// Email/password login wins: the address carries the UI language, the player id
				// from the session, and the stored password passed through SimpleCrypto.sha256Hex.
				// The session's PlayerInfo must be set here or playerID throws.
				if(sp.getString("login", null)!=null && sp.getString("login", null).length()>0 && sp.getString("password", null)!=null && sp.getString("password", null).length()>0){
					String intentString = "https://www.cardclub.example/android/account/?p=store"+"&lng="+Locale.getDefault().getLanguage()+"&p1="+CurrentSession.getPlayerInfo().playerID+"&p2="+SimpleCrypto.sha256Hex(sp.getString("password",""));
					myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(intentString));
				}else if(sp.getString("tokenFacebook", null)!=null && sp.getString("tokenFacebook", null).length()>0 && sp.getString("userIdFacebook", null)!=null && sp.getString("userIdFacebook", null).length()>0){
					String fbIDc = SimpleCrypto.crypt(sp.getString("userIdFacebook",""), Utils.getPASSWORD_DEAL());
					String fbTokenc = SimpleCrypto.crypt(sp.getString("tokenFacebook",""),Utils.getPASSWORD_DEAL());
					String intentString = "https://www.cardclub.example/android/account/login.asp?p=store&lng="+Locale.getDefault().getLanguage()+"&fbID="+fbIDc+"&fbToken="+fbTokenc+"&"+SystemClock.uptimeMillis();
					myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(intentString));				
				}
				startActivity(myIntent);
			}
		});
		container.setBackgroundColor(this.getResources().getColor(R.color.FunBridgeBleuFonce));
		listPro.addView(convertView);
	}

	/**
	 * Builds one row per SkuDetails in CacheProductListAndroid, which must already be filled; with
	 * size 0 the list is simply left empty. It is called again on GET_PRODUCTS_LIST_FOR_ANDROID
	 * and INTERNAL_REFRESH_IAP.
	 */
	private void updateProductsAndroid(){
		listPro.removeAllViews();
        int size = CacheProductListAndroid.getSize();
        for(int i=0;i<size;i++){
                final SkuDetails product = CacheProductListAndroid.getProduct(i);
                View convertView = _mInflater.inflate(R.layout.myaccount_credits_line,listPro,false);
                View container = convertView.findViewById(R.id.myaccount_credits_line_container); 
                TextView price = (TextView)convertView.findViewById(R.id.myaccount_credits_line_price);
                TextView title = (TextView)convertView.findViewById(R.id.myaccount_credits_line_title);
                price.setText(product.getPrice());
                title.setText(product.getDescription());
                container.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                                // An unverified email triggers the warning once per session. The
                                // flag is set before the dialog opens, so later taps go straight
                                // to purchase. The purchase starts only from the OK button;
                                // dismissing the dialog buys nothing.
                                if(!CurrentSession.getPlayerInfo().mailValid && !CurrentSession.hasShownAlertEmailNotValid){
                                        CurrentSession.hasShownAlertEmailNotValid = true;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle(getString(R.string.Warning));
                                        builder.setMessage(getString(R.string.buyEmailNotValidated,CurrentSession.getPlayerInfo().mail));
                                        builder.setPositiveButton(R.string.Ok,new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                        try {
                                                        // Same call and arguments as the direct branch
                                                        // below. An IllegalStateException thrown by the
                                                        // helper is only printed, so the tap does nothing
                                                        // visible.
                                                        getParent().getIABHelper().launchPurchaseFlow(getActivity(), product.getSku(), 2106, getParent());
                                                } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                }
                                        }
                                });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }else{
                        try {
                                getParent().getIABHelper().launchPurchaseFlow(getActivity(), product.getSku(), 2106, getParent());
                        } catch (IllegalStateException e) {
                                e.printStackTrace();
                        }
                }
            }
        });
                container.setBackgroundColor(this.getResources().getColor(R.color.FunBridgeBleuFonce));
                listPro.addView(convertView);
        }       
}

	/**
	 * Builds rows from the SDK's item map, keyed by SKU. The SKU is captured final for the click
	 * listener, and the purchase result arrives later in AmazonObserver.onPurchaseResponse.
	 */
	private void updateProductsAmazon(Map<String, Item> itemData){
		listPro.removeAllViews();
		for (Map.Entry<String, Item> e : itemData.entrySet()) {
			final String sku = e.getKey();
			Item item = e.getValue();
			View convertView = _mInflater.inflate(R.layout.myaccount_credits_line,listPro,false);
			View container = convertView.findViewById(R.id.myaccount_credits_line_container); 
			TextView price = (TextView)convertView.findViewById(R.id.myaccount_credits_line_price);
			TextView title = (TextView)convertView.findViewById(R.id.myaccount_credits_line_title);
			price.setText(item.getPrice());
			title.setText(item.getTitle());
			container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The same once-per-session email warning as the Android list. Here
					// initiatePurchaseRequest runs only after OK.
					if(!CurrentSession.getPlayerInfo().mailValid && !CurrentSession.hasShownAlertEmailNotValid){
						CurrentSession.hasShownAlertEmailNotValid = true;
						AlertDialog.Builder builder = new AlertDialog.Builder(_mContext);
						builder.setTitle(getString(R.string.Warning));
						builder.setMessage(getString(R.string.buyEmailNotValidated,CurrentSession.getPlayerInfo().mail));
						builder.setPositiveButton(R.string.Ok,new DialogInterface.OnClickListener() {
				               	public void onClick(DialogInterface dialog, int id) {
				               		PurchasingManager.initiatePurchaseRequest(sku);
				               	}
						});
				    AlertDialog dialog = builder.create();
				    dialog.show();
					}else{
						PurchasingManager.initiatePurchaseRequest(sku);
					}
				}
			});
			// Colours come from _mContext instead of this fragment's resources. That works because
			// _mContext holds the activity set in onCreateView.
			container.setBackgroundColor(_mContext.getResources().getColor(R.color.FunBridgeBleuFonce));
			listPro.addView(convertView);
		}		
	}

	
	public void onHandle(Message msg) {
		// msg.what must be an INTERNAL_MESSAGES ordinal; any other value throws
		// ArrayIndexOutOfBoundsException before the switch.
		INTERNAL_MESSAGES value = INTERNAL_MESSAGES.values()[msg.what];
		switch(value){
		case GET_EVENTS:
			break;
		case GET_PLAYER_INFO:
			updateCredits();
			break;
		case GET_PRODUCTS_LIST_FOR_ANDROID:	
			updateProductsAndroid();
			break;
		case GET_PRODUCTS_LIST_FOR_AMAZON:	
			// The Communicator reply is read from the "RSP" serializable in the message bundle.
			// The cast assumes this message type always carries a GetProductsListResponse.
			GetProductsListResponse gplr = (GetProductsListResponse)msg.getData().getSerializable("RSP");
			Set<String> list = new HashSet<String>();
			for(String s:gplr.productsList){
				// Each entry keeps only the text before its first ';', so "abc;xyz" gives "abc"
				// and text with no ';' is kept whole. The set drops ids that repeat after this
				// trimming.
				list.add(s.split(";")[0]);
			}
			PurchasingManager.initiateItemDataRequest(list);
			break;
		case CHECK_TRANSACTION_RECEIPT_AMAZON:
			CheckTransactionReceiptAmazonResponse ctrar = (CheckTransactionReceiptAmazonResponse)msg.getData().getSerializable("RSP");
			// PlayerInfo is updated only for a valid receipt, with both expiry and credits
			// replaced by the server's values. updateCredits runs in every case and redraws from
			// whatever the session then holds.
			if (ctrar.checkTransactionReceipt.transactionValid){
				Toast.makeText(getActivity(), getString(R.string.purchasesucceeded), Toast.LENGTH_LONG).show();
				PlayerInfo pi = CurrentSession.getPlayerInfo();
				pi.accountExpirationDate = ctrar.checkTransactionReceipt.accountExpirationDate;
				pi.creditAmount = ctrar.checkTransactionReceipt.creditAccount;
			} 
			updateCredits();
			break;
		case INTERNAL_REFRESH_IAP:
			updateProductsAndroid();
			break;
		// Any message not named above, including unrelated ones sent through the shared handler,
		// refreshes the credit panel.
		default:
			updateCredits();
		}
	}
	
	
	/**
	 * Inner class, so its callbacks reach the fragment's list, parent handler and activity
	 * directly. It takes part only in the Amazon release.
	 */
	class AmazonObserver extends BasePurchasingObserver {
		
		/**
		 * This is the constructor which will call the super constructor
		 * @param context
		 * The context passed to the purchasing observer
		 */
		public AmazonObserver(Context context) {
			super(context);
		}
		
		/**
		 * This is called when the SDK is available
		 * @param isSandboxMode
		 * A boolean passed in to decide if the environment is in sand box mode or not 
		 */
		@Override
		public void onSdkAvailable(boolean isSandboxMode) {
			super.onSdkAvailable(isSandboxMode);
			log("onSDKavailable sandbox : "+isSandboxMode);
			// Requests the user id again once the SDK reports it is ready. onResume also sends
			// this request, so the response can arrive twice.
			PurchasingManager.initiateGetUserIdRequest();
		}
		
		@Override
		public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse) {
			super.onGetUserIdResponse(getUserIdResponse);
			log("onGetUserIdResponse:"+getUserIdResponse+" requestId:"+getUserIdResponse.getRequestId()+" IdRequestStatus:"+getUserIdResponse.getUserIdRequestStatus());
		}
					
		@Override
		public void onItemDataResponse(ItemDataResponse arg0) {
			super.onItemDataResponse(arg0);
			// Replaces the whole product list with the returned items, whatever the response's
			// status.
			updateProductsAmazon(arg0.getItemData());
		}
		
		@Override
		public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
			super.onPurchaseResponse(purchaseResponse);
			// Logging only: any exception while building these lines is dropped, so a failure here
			// cannot stop the status switch below from running.
			try{
				log("onPurchaseResponse:"+purchaseResponse);
				log("PurchaseRequestStatus:"+purchaseResponse.getPurchaseRequestStatus());
				log("RequestId:"+purchaseResponse.getRequestId());
				if(purchaseResponse.getPurchaseRequestStatus()==PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL){
					log("PurchaseToken:"+purchaseResponse.getReceipt().getPurchaseToken());
				}
				log("UserId:"+purchaseResponse.getUserId());
				log("SKU:"+purchaseResponse.getReceipt().getSku());
			}catch(Exception e){}
			// Only SUCCESSFUL does anything. The other statuses leave credits unchanged and show
			// no message.
			switch(purchaseResponse.getPurchaseRequestStatus()){
			case SUCCESSFUL:
				purchaseResponse.getReceipt();
				Communicator<CheckTransactionReceiptAmazonResponse> c;
				Bundle data = new Bundle();
				// The SKU, purchase token, user id and request id are serialized and then
				// encrypted with SimpleCrypto.crypt, and sent with the session id. The server's
				// verdict comes back as CHECK_TRANSACTION_RECEIPT_AMAZON in onHandle, which
				// updates PlayerInfo.
				CheckTransactionAmazonParam ctap = new CheckTransactionAmazonParam();
				ctap.productID = purchaseResponse.getReceipt().getSku();
				ctap.receiptPurchaseToken = purchaseResponse.getReceipt().getPurchaseToken();
				ctap.receiptUserID =  purchaseResponse.getUserId();
				ctap.transactionID =  purchaseResponse.getRequestId();
				String ctapString = Utils.serializeObject(ctap);
				String ctapCrypted = SimpleCrypto.crypt(ctapString, Utils.getPASSWORD_DEAL());
				data.putString("sessionId", CurrentSession.getSessionID());
				data.putString("data", ctapCrypted);
				c = new Communicator <CheckTransactionReceiptAmazonResponse>(false, data, getParent().getHandler(), URL.Url.CHECKTRANSACTIONRECEIPTAMAZON, INTERNAL_MESSAGES.CHECK_TRANSACTION_RECEIPT_AMAZON, getActivity(), new TypeReference<Response<CheckTransactionReceiptAmazonResponse>>(){});
				c.start();				
				break;
			case ALREADY_ENTITLED:
				break;
			case FAILED:
				break;
			case INVALID_SKU:
				break;
			default:
				break;				
			}
		}
	}
}
