/*
 * Shows shop product groups in a RecyclerView, one row per group, and sends buy-button taps to a
 * single external listener. Each row holder gets its group, the product total across all groups,
 * whether it is the first row, and this adapter, from which it gets one click listener per
 * product. A tap calls the external listener, then reports checkout tracking when the product's
 * store listing is cached.
 */
package com.seldalin.funbridge.screens.shop;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.seldalin.funbridge.cache.CacheProductListAndroid;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopProductGroupViewHolder>
{
	private List<ProductGroup> productGroups = new ArrayList<>();
	private OnBuyButtonClickedListener externalListener;

	@Override
	public ShopProductGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ShopProductGroupViewHolder(parent.getContext(), parent);
	}

	@Override
	public void onBindViewHolder(ShopProductGroupViewHolder holder, int position)
	{
		ProductGroup productGroup = this.productGroups.get(position);
		// The count passed is the total over every group, not this group's size: with groups of 2
		// and 1 products, each holder gets 3.
		holder.bind(productGroup, getProductsCount(), position == 0, this);
	}

	@Override
	public int getItemCount()
	{
		return this.productGroups.size();
	}

	public int getProductsCount()
	{
		int count = 0;
		for (ProductGroup productGroup : this.productGroups)
		{
			count += productGroup.products.size();
		}
		return count;
	}

	/**
	 * A non-null list is kept by reference and the whole view refreshed. Null clears the current
	 * list and reports removal of exactly the rows that were there, so afterwards getItemCount
	 * returns zero.
	 */
	public void setProductGroupList(List<ProductGroup> productGroupList)
	{
		synchronized (this)
		{
			if (productGroupList == null)
			{
				int count = this.productGroups.size();
				this.productGroups.clear();
				this.notifyItemRangeRemoved(0, count);
			}
			else
			{
				this.productGroups = productGroupList;
				this.notifyDataSetChanged();
			}
		}
	}

	public void setOnBuyButtonClickedListener(OnBuyButtonClickedListener listener)
	{
		this.externalListener = listener;
	}

	public View.OnClickListener createNewBuyButtonListener(ProductGroup productGroup, ProductStore product)
	{
		return new OnBuyButtonClicked(productGroup, product);
	}

	public class OnBuyButtonClicked implements View.OnClickListener
	{
		private ProductGroup grp;
		private ProductStore product;

		OnBuyButtonClicked(ProductGroup grp, ProductStore product)
		{
			super();
			this.grp = grp;
			this.product = product;
		}

		@Override
		public void onClick(View v)
		{
			// With no registered listener a tap does nothing, not even tracking.
			if (ShopAdapter.this.externalListener != null)
			{
				ShopAdapter.this.externalListener.onBuyButtonClicked(this.grp, this.product);

				// The local product below is the cached server record for the same ID, not the
				// tapped item. Tracking fires only when the store SKU is found in the cache.
				SkuDetails mobileProduct = CacheProductListAndroid.getAndroidProduct(this.product.productID);
				ProductStore product = CacheProductListAndroid.getServerProduct(this.product.productID);
				if (mobileProduct != null)
				{
					AppsFlyerManager.Companion.tagInitiatedCheckout(mobileProduct, product, CurrentSession.getPlayerInfo().playerID);
				}
			}
		}
	}

	public interface OnBuyButtonClickedListener
	{
		void onBuyButtonClicked(ProductGroup productGroup, ProductStore product);
	}
}
