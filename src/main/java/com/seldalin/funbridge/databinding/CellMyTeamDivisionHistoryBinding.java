/*
 * Wraps an inflated cell_my_team_division_history layout and holds typed references to two images
 * and one NexaXBold text. inflate creates the view tree and passes it to bind. bind finds the
 * three required children in order and either returns the holder or throws a NullPointerException
 * naming the first absent id. The child ids and field names start with call_ and call, so lookups
 * and callers must use them as written.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellMyTeamDivisionHistoryBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The ids searched in bind begin with call_my_team_division_history, not the cell_ prefix used
	 * by the layout name.
	 */
	@NonNull
	public final ImageView callMyTeamDivisionHistoryArrow;

	@NonNull
	public final ImageView callMyTeamDivisionHistoryIv;

	@NonNull
	public final NexaXBold callMyTeamDivisionHistoryPeriodCount;

	/**
	 * Private, so a holder exists only after bind has found all three children.
	 */
	private CellMyTeamDivisionHistoryBinding(
		@NonNull ConstraintLayout rootView
		, @NonNull ImageView callMyTeamDivisionHistoryArrow
		, @NonNull ImageView callMyTeamDivisionHistoryIv
		, @NonNull NexaXBold callMyTeamDivisionHistoryPeriodCount
		) {
		this.rootView = rootView;
		this.callMyTeamDivisionHistoryArrow = callMyTeamDivisionHistoryArrow;
		this.callMyTeamDivisionHistoryIv = callMyTeamDivisionHistoryIv;
		this.callMyTeamDivisionHistoryPeriodCount = callMyTeamDivisionHistoryPeriodCount;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static CellMyTeamDivisionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with a null parent and does not attach, returning a detached root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CellMyTeamDivisionHistoryBinding inflate(@NonNull LayoutInflater inflater
		, @Nullable ViewGroup parent
		, boolean attachToParent
	) {
		// attachToRoot stays false so the return value is always the layout root. Attaching
		// happens through addView, which needs a non-null parent when attachToParent is true.
		@NonNull View view = inflater.inflate(R.layout.cell_my_team_division_history, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CellMyTeamDivisionHistoryBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = R.id.call_my_team_division_history_arrow;
			// Each lookup assigns id first. A null result breaks out of the block with id naming
			// this view, so later lookups do not run.
			@Nullable ImageView callMyTeamDivisionHistoryArrow = ViewBindings.findChildViewById(rootView, R.id.call_my_team_division_history_arrow);
			if (callMyTeamDivisionHistoryArrow == null) {
				break missingId;
			}

			// For example, if the arrow exists but this image does not, the message built after
			// the block ends in id/call_my_team_division_history_iv.
			id = R.id.call_my_team_division_history_iv;
			@Nullable ImageView callMyTeamDivisionHistoryIv = ViewBindings.findChildViewById(rootView, R.id.call_my_team_division_history_iv);
			if (callMyTeamDivisionHistoryIv == null) {
				break missingId;
			}

			id = R.id.call_my_team_division_history_period_count;
			// A view of a class other than NexaXBold under this id throws ClassCastException on
			// assignment instead of returning null.
			@Nullable NexaXBold callMyTeamDivisionHistoryPeriodCount = ViewBindings.findChildViewById(rootView, R.id.call_my_team_division_history_period_count);
			if (callMyTeamDivisionHistoryPeriodCount == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout; a different root type
			// fails here after all lookups succeed.
			return new CellMyTeamDivisionHistoryBinding((ConstraintLayout) rootView
				, callMyTeamDivisionHistoryArrow
				, callMyTeamDivisionHistoryIv
				, callMyTeamDivisionHistoryPeriodCount
				);
		}
		// getResourceName converts the numeric id into package:id/name form for the message. It
		// runs only on the failure path.
		@NonNull String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
