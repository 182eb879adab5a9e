/*
 * Fills one product tile inside a shop group: title, subtitle, price with period suffix, an
 * advantages block and a buy button, each chosen from checks on the product ID. bind runs the
 * title, subtitle and price updates, sets the advantages visibility, then sets the button text and
 * attaches the given click listener. show and hide toggle the whole tile, so a group holder with a
 * fixed number of slots can hide the ones it does not fill.
 */
package com.seldalin.funbridge.screens.shop;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.StoreUtils;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;

public class ShopItemViewHolder
{
	/**
	 * Title text sizes in dip: special offers use the big size and every other product the medium
	 * one.
	 */
	public static float TITLE_SIZE_MEDIUM = 20;
	public static float TITLE_SIZE_BIG = 26;

	private View itemView;
	private TextView title;
	private TextView subTitle;
	private TextView price;
	private TextView priceSuffix;
	private TextView buttonText;
	private View advantages;
	private View button;

	public ShopItemViewHolder(View itemView)
	{
		super();
		this.itemView = itemView;
		this.title = (TextView) itemView.findViewById(R.id.product_title);
		this.subTitle = (TextView) itemView.findViewById(R.id.product_sub_title);
		this.price = (TextView) itemView.findViewById(R.id.product_price);
		this.priceSuffix = (TextView) itemView.findViewById(R.id.product_price_suffix);
		this.advantages = itemView.findViewById(R.id.product_advantages);
		this.button = itemView.findViewById(R.id.product_button);
		this.buttonText = (TextView) itemView.findViewById(R.id.product_button_txt);
	}

	/**
	 * productsCount counts products across the whole shop, not this group, so the advantages block
	 * appears only for a special offer that is the only product shown.
	 */
	public void bind(ProductGroup group, ProductStore product, int productsCount, View.OnClickListener listener)
	{
		boolean isSpecialOffer = StoreUtils.isSpecialOffer(product.productID);
		updateTitle(product);
		updateSubTitle(product);
		updatePriceTextView(product);
		this.advantages.setVisibility((isSpecialOffer && productsCount == 1) ? View.VISIBLE : View.GONE);
		updateBuyButton(product, listener);
	}

	private void updateTitle(ProductStore product)
	{
		//set title text
		Context context = this.title.getContext();
		// Clears any icon from an earlier binding, since this tile may have shown the diamond icon
		// for another product.
		this.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		// The checks run in order and the first match wins, so a product ID that passes several
		// tests gets the earliest title.
		if (StoreUtils.isSixMonthsPromo(product.productID))
		{
			this.title.setText(context.getString(R.string.OneyearOffer));
		}
		else if (StoreUtils.isNinePlusThreeMonthsPromo(product.productID))
		{
			this.title.setText(context.getString(R.string.OneyearOffer2));
		}
		else if (StoreUtils.isMonthlySubPromo(product.productID))
		{
			this.title.setText(context.getString(R.string.oneFreeMonth));
		}
		else if (StoreUtils.isMonthlySub(product.productID))
		{
			this.title.setText(context.getString(R.string.monthlyOffer));
		}
		else if (StoreUtils.isYearlySub(product.productID))
		{
			this.title.setText(R.string.yearlyOffer);
		}
		else if (StoreUtils.is3000Deals(product.productID))
		{
			this.title.setText(R.string.One500dealsOffer);
		}
		else if (StoreUtils.is2Years(product.productID))
		{
			this.title.setText(R.string.TwoyearsOffer);
		}
		else
		{
			// Products without a dedicated promo title use their formatted description. IDs
			// containing "diamonds" also get a diamond icon at the end of the title.
			String productName = StoreUtils.getStrProductDescription(product.productID);
			productName = TextUtils.formatProductName(this.title.getContext(), productName);
			this.title.setText(productName);

			if (product.productID.contains("diamonds"))
			{
				this.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond24, 0);
			}
			else
			{
				this.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}

		//set title text size
		if (StoreUtils.isSpecialOffer(product.productID))
		{
			this.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_SIZE_BIG);
		}
		else
		{
			this.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_SIZE_MEDIUM);
		}
	}

	private void updateSubTitle(ProductStore product)
	{
		Context context = this.subTitle.getContext();

		// Three-month promos never show a subtitle. This test comes before the monthly-promo test,
		// so it wins when both match.
		if (StoreUtils.isThreeMonthsPromo(product.productID))
		{
			this.subTitle.setVisibility(View.GONE);
		}
		else
		{
			if (StoreUtils.isMonthlySubPromo(product.productID))
			{
				this.subTitle.setVisibility(View.VISIBLE);
				// For the monthly promo the subtitle carries the per-month price, because
				// updatePriceTextView hides the main price line for that product.
				String strPriceMonth = StoreUtils.getStrProductPrice(context, product.productID, false);
				this.subTitle.setText(context.getString(R.string.pricePerMonth, strPriceMonth));
			}
			else if (product.originalProductID != null && !product.originalProductID.isEmpty())
			{
				// A non-empty originalProductID shows that other product's price as the one being
				// replaced. The true flag differs from the false used for the product's own price.
				String strOldProductPrice = StoreUtils.getStrProductPrice(context, product.originalProductID, true);
				this.subTitle.setVisibility(View.VISIBLE);
				this.subTitle.setText(context.getString(R.string.insteadOf, strOldProductPrice));
			}
			else
			{
				this.subTitle.setVisibility(View.GONE);
			}
		}
	}

	private void updatePriceTextView(ProductStore product)
	{
		//update price textview
		Context context = this.price.getContext();

		if (StoreUtils.isMonthlySubPromo(product.productID))
		{
			// The monthly promo hides both price views, since its price appears in the subtitle
			// instead.
			this.price.setVisibility(View.GONE);
			this.priceSuffix.setVisibility(View.GONE);
		}
		else
		{
			this.price.setVisibility(View.VISIBLE);
			String strPrice = StoreUtils.getStrProductPrice(context, product.productID, false);
			this.price.setText(strPrice);

			// Only subscriptions show a period suffix next to the price. Other products hide it,
			// so a suffix from an earlier binding does not stay visible.
			if (StoreUtils.isSubscription(product.productID))
			{
				String strPeriod = StoreUtils.getStrProductPriceSuffix(context, product.productID);
				this.priceSuffix.setText(strPeriod);
				this.priceSuffix.setVisibility(View.VISIBLE);
			}
			else
			{
				this.priceSuffix.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Button text depends first on whether the product is a special offer and only then on whether
	 * it is a subscription. For example, a plain subscription gets the subscribe label and a
	 * one-time product gets the choose label. The given listener replaces any listener set
	 * earlier.
	 */
	public void updateBuyButton(ProductStore product, View.OnClickListener buyButtonClickListener)
	{
		//update buy button text
		boolean isSub = StoreUtils.isSubscription(product.productID);
		String strButtonText = "";

		if (StoreUtils.isSpecialOffer(product.productID))
		{
			if (StoreUtils.is3000DealsOr2Years(product.productID))
			{
				strButtonText = this.getContext().getString(R.string.buySpecialDeal);
			}
			else if (StoreUtils.isMonthlySubPromo(product.productID))
			{
				strButtonText = this.getContext().getString(R.string.getOneMonthFree);
			}
			else
			{
				strButtonText = this.getContext().getString(R.string.tryPremium);
			}
		}
		else
		{
			if (isSub)
			{
				strButtonText = this.getContext().getString(R.string.ISubscribe);
			}
			else
			{
				strButtonText = this.getContext().getString(R.string.Choose);
			}
		}
		this.buttonText.setText(strButtonText);

		//bind buy button listener
		this.button.setOnClickListener(buyButtonClickListener);
	}

	public void show()
	{
		this.itemView.setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		this.itemView.setVisibility(View.GONE);
	}

	/**
	 * Context of the tile's root view, used to resolve the button strings.
	 */
	public Context getContext()
	{
		return this.itemView.getContext();
	}
}
