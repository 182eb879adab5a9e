/*
 * Wraps an inflated cell_multi_criteria_header layout, which has a ConstraintLayout root and one
 * required header text view. inflate creates the view tree and hands it to bind. bind either
 * returns a holder with the header reference or throws a NullPointerException naming the missing
 * id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;

public final class CellMultiCriteriaHeaderBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final BebasNeue multiCriteriaHeaderTv;

	private CellMultiCriteriaHeaderBinding(
		@NonNull ConstraintLayout rootView
		, @NonNull BebasNeue multiCriteriaHeaderTv
		) {
		this.rootView = rootView;
		this.multiCriteriaHeaderTv = multiCriteriaHeaderTv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static CellMultiCriteriaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attaching, so the caller receives a detached root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CellMultiCriteriaHeaderBinding inflate(@NonNull LayoutInflater inflater
		, @Nullable ViewGroup parent
		, boolean attachToParent
	) {
		// Inflating with attachToRoot false and then calling addView keeps the returned view equal
		// to the layout root in both cases. This holds whether attachToParent is true or false. A
		// null parent with attachToParent true fails at addView.
		@NonNull View view = inflater.inflate(R.layout.cell_multi_criteria_header, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CellMultiCriteriaHeaderBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = R.id.multi_criteria_header_tv;
			// If the id is absent, or the view found has a class other than BebasNeue, this line
			// either yields null or throws ClassCastException on assignment.
			@Nullable BebasNeue multiCriteriaHeaderTv = ViewBindings.findChildViewById(rootView, R.id.multi_criteria_header_tv);
			if (multiCriteriaHeaderTv == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout for this cast to succeed.
			return new CellMultiCriteriaHeaderBinding((ConstraintLayout) rootView
				, multiCriteriaHeaderTv
				);
		}
		// Reached only through break, so id always holds the single header id when the message is
		// built.
		@NonNull String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
