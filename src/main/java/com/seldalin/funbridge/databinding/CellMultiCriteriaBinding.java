/*
 * Wraps an inflated cell_multi_criteria layout and keeps typed references to its arrow image and
 * bold label, so callers reach them without repeated view lookups. Both inflate overloads end in
 * bind. bind looks up each required child in turn and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. The fields are final and the
 * constructor is private, so every instance comes from bind with both children present.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellMultiCriteriaBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView multiCriteriaArrowIv;

	@NonNull
	public final NexaBold multiCriteriaLabelTv;

	private CellMultiCriteriaBinding(
		@NonNull ConstraintLayout rootView
		, @NonNull ImageView multiCriteriaArrowIv
		, @NonNull NexaBold multiCriteriaLabelTv
		) {
		this.rootView = rootView;
		this.multiCriteriaArrowIv = multiCriteriaArrowIv;
		this.multiCriteriaLabelTv = multiCriteriaLabelTv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Inflates with no parent, so the root view gets no layout params from a container and is
	 * returned detached.
	 */
	@NonNull
	public static CellMultiCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CellMultiCriteriaBinding inflate(@NonNull LayoutInflater inflater
		, @Nullable ViewGroup parent
		, boolean attachToParent
	) {
		// false is passed even when attaching, so the inflater only uses parent to build layout
		// params and the explicit addView below does the attaching. A true attachToParent needs a
		// non-null parent, because addView is called on it directly.
		@NonNull View view = inflater.inflate(R.layout.cell_multi_criteria, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CellMultiCriteriaBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = R.id.multi_criteria_arrow_iv;
			// Lookups run in declared order and the first null breaks out, so only one missing
			// view is ever reported even if both are absent.
			@Nullable ImageView multiCriteriaArrowIv = ViewBindings.findChildViewById(rootView, R.id.multi_criteria_arrow_iv);
			if (multiCriteriaArrowIv == null) {
				break missingId;
			}

			id = R.id.multi_criteria_label_tv;
			@Nullable NexaBold multiCriteriaLabelTv = ViewBindings.findChildViewById(rootView, R.id.multi_criteria_label_tv);
			if (multiCriteriaLabelTv == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout; any other root type
			// fails here with ClassCastException.
			return new CellMultiCriteriaBinding((ConstraintLayout) rootView
				, multiCriteriaArrowIv
				, multiCriteriaLabelTv
				);
		}
		// getResourceName gives the package:type/name form, so a missing label yields a message
		// ending in id/multi_criteria_label_tv.
		@NonNull String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
