/*
 * Binds one product-group row that has six fixed tile slots. The group's products fill the slots
 * in order and any remaining slots are hidden. Each shown tile gets a new buy listener from the
 * adapter for its product, and the "or" separator shows on every row except the first.
 */
package com.seldalin.funbridge.screens.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;

public class ShopProductGroupViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Fixed capacity: a group with more than six products shows only the first six.
	 */
	private ShopItemViewHolder[] items = new ShopItemViewHolder[6];
	private View orSeparator;

	private ShopProductGroupViewHolder(View itemView)
	{
		super(itemView);

		this.items[0] = new ShopItemViewHolder(itemView.findViewById(R.id.item_0));
		this.items[1] = new ShopItemViewHolder(itemView.findViewById(R.id.item_1));
		this.items[2] = new ShopItemViewHolder(itemView.findViewById(R.id.item_2));
		this.items[3] = new ShopItemViewHolder(itemView.findViewById(R.id.item_3));
		this.items[4] = new ShopItemViewHolder(itemView.findViewById(R.id.item_4));
		this.items[5] = new ShopItemViewHolder(itemView.findViewById(R.id.item_5));

		this.orSeparator = itemView.findViewById(R.id.or_separator);
	}

	public ShopProductGroupViewHolder(Context context, ViewGroup parent)
	{
		this(inflate(context, parent));
	}

	public static View inflate(Context context, ViewGroup parent)
	{
		return LayoutInflater.from(context).inflate(R.layout.shop_products_group, parent, false);
	}

	public void bind(ProductGroup productGroup, int productsCount, boolean isFirst, ShopAdapter shopAdapter)
	{
		// A null group or a null product list counts as zero products, so every slot is hidden.
		int itemsCount = (productGroup != null && productGroup.products != null) ? productGroup.products.size() : 0;

		for (int i = 0; i < this.items.length; i++)
		{
			ShopItemViewHolder item = this.items[i];
			if (productGroup != null && i < itemsCount)
			{
				ProductStore product = productGroup.products.get(i);
				item.show();
				item.bind(productGroup, product, productsCount, shopAdapter.createNewBuyButtonListener(productGroup, product));
			}
			else
			{
				item.hide();
			}
		}

		// Hidden on the first row, so the separator only appears between groups.
		this.orSeparator.setVisibility(isFirst ? View.GONE : View.VISIBLE);
	}
}
