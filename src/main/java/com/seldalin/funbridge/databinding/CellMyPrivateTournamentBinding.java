/*
 * Wraps an inflated cell_my_private_tournament layout and exposes typed references to its nineteen
 * required children: texts, icons, a button, a header view, a Group and a separator. inflate
 * builds the view tree and passes it to bind. bind looks up every child in a fixed order and stops
 * at the first one that is absent. If all are found, it passes them to the private constructor
 * together with the ConstraintLayout root. Otherwise it throws a NullPointerException whose
 * message names the missing id. No state is shared between instances, and each holder is immutable
 * after bind returns it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class CellMyPrivateTournamentBinding implements ViewBinding {

	/**
	 * Kept private and returned through getRoot; the children below are public final for direct
	 * access.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The only button reference in the cell; click handling is attached elsewhere, not in this
	 * holder.
	 */
	@NonNull
	public final NexaBoldButton cellMyPrivateTrnmtButton;

	@NonNull
	public final NexaBold cellMyPrivateTrnmtDate;

	@NonNull
	public final ImageView cellMyPrivateTrnmtDateIcon;

	@NonNull
	public final NexaBold cellMyPrivateTrnmtDealCount;

	@NonNull
	public final ImageView cellMyPrivateTrnmtDealIcon;

	@NonNull
	public final NexaBold cellMyPrivateTrnmtDetail;

	@NonNull
	public final NexaHeavy cellMyPrivateTrnmtFeaturedTv;

	/**
	 * Declared as plain View, so the lookup accepts any view class placed under this id.
	 */
	@NonNull
	public final View cellMyPrivateTrnmtHeader;

	/**
	 * A ConstraintLayout Group is a helper placed in the hierarchy; it can switch the visibility
	 * of the views it references as one unit.
	 */
	@NonNull
	public final Group cellMyPrivateTrnmtHeaderGroup;

	@NonNull
	public final ImageView cellMyPrivateTrnmtLapIcon;

	@NonNull
	public final ImageView cellMyPrivateTrnmtLock;

	@NonNull
	public final NexaBold cellMyPrivateTrnmtName;

	@NonNull
	public final NexaBold cellMyPrivateTrnmtRecurrence;

	/**
	 * Also a plain View, so any view type with this id satisfies the lookup.
	 */
	@NonNull
	public final View cellMyPrivateTrnmtSeparator;

	@NonNull
	public final NexaBold cellMyPrivateTrnmtSubscribers;

	@NonNull
	public final ImageView cellMyPrivateTrnmtSubscribersIcon;

	@NonNull
	public final NexaHeavy cellMyPrivateTrnmtTitle;

	@NonNull
	public final ImageView cellMyPrivateTrnmtTitleIcon;

	@NonNull
	public final BebasNeue cellMyPrivateTrnmtTourCount;

	/**
	 * Private, so every instance is created by bind after all nineteen lookups have succeeded; the
	 * argument order must match the call in bind.
	 */
	private CellMyPrivateTournamentBinding(
		@NonNull ConstraintLayout rootView
		, @NonNull NexaBoldButton cellMyPrivateTrnmtButton
		, @NonNull NexaBold cellMyPrivateTrnmtDate
		, @NonNull ImageView cellMyPrivateTrnmtDateIcon
		, @NonNull NexaBold cellMyPrivateTrnmtDealCount
		, @NonNull ImageView cellMyPrivateTrnmtDealIcon
		, @NonNull NexaBold cellMyPrivateTrnmtDetail
		, @NonNull NexaHeavy cellMyPrivateTrnmtFeaturedTv
		, @NonNull View cellMyPrivateTrnmtHeader
		, @NonNull Group cellMyPrivateTrnmtHeaderGroup
		, @NonNull ImageView cellMyPrivateTrnmtLapIcon
		, @NonNull ImageView cellMyPrivateTrnmtLock
		, @NonNull NexaBold cellMyPrivateTrnmtName
		, @NonNull NexaBold cellMyPrivateTrnmtRecurrence
		, @NonNull View cellMyPrivateTrnmtSeparator
		, @NonNull NexaBold cellMyPrivateTrnmtSubscribers
		, @NonNull ImageView cellMyPrivateTrnmtSubscribersIcon
		, @NonNull NexaHeavy cellMyPrivateTrnmtTitle
		, @NonNull ImageView cellMyPrivateTrnmtTitleIcon
		, @NonNull BebasNeue cellMyPrivateTrnmtTourCount
		) {
		this.rootView = rootView;
		this.cellMyPrivateTrnmtButton = cellMyPrivateTrnmtButton;
		this.cellMyPrivateTrnmtDate = cellMyPrivateTrnmtDate;
		this.cellMyPrivateTrnmtDateIcon = cellMyPrivateTrnmtDateIcon;
		this.cellMyPrivateTrnmtDealCount = cellMyPrivateTrnmtDealCount;
		this.cellMyPrivateTrnmtDealIcon = cellMyPrivateTrnmtDealIcon;
		this.cellMyPrivateTrnmtDetail = cellMyPrivateTrnmtDetail;
		this.cellMyPrivateTrnmtFeaturedTv = cellMyPrivateTrnmtFeaturedTv;
		this.cellMyPrivateTrnmtHeader = cellMyPrivateTrnmtHeader;
		this.cellMyPrivateTrnmtHeaderGroup = cellMyPrivateTrnmtHeaderGroup;
		this.cellMyPrivateTrnmtLapIcon = cellMyPrivateTrnmtLapIcon;
		this.cellMyPrivateTrnmtLock = cellMyPrivateTrnmtLock;
		this.cellMyPrivateTrnmtName = cellMyPrivateTrnmtName;
		this.cellMyPrivateTrnmtRecurrence = cellMyPrivateTrnmtRecurrence;
		this.cellMyPrivateTrnmtSeparator = cellMyPrivateTrnmtSeparator;
		this.cellMyPrivateTrnmtSubscribers = cellMyPrivateTrnmtSubscribers;
		this.cellMyPrivateTrnmtSubscribersIcon = cellMyPrivateTrnmtSubscribersIcon;
		this.cellMyPrivateTrnmtTitle = cellMyPrivateTrnmtTitle;
		this.cellMyPrivateTrnmtTitleIcon = cellMyPrivateTrnmtTitleIcon;
		this.cellMyPrivateTrnmtTourCount = cellMyPrivateTrnmtTourCount;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static CellMyPrivateTournamentBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent, so the inflated root has no container layout params and is not attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CellMyPrivateTournamentBinding inflate(@NonNull LayoutInflater inflater
		, @Nullable ViewGroup parent
		, boolean attachToParent
	) {
		// attachToRoot is always false here; parent only supplies layout params. When
		// attachToParent is true, addView does the attaching, and parent must then be non-null.
		@NonNull View view = inflater.inflate(R.layout.cell_my_private_tournament, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		// Returning bind's result means a missing child surfaces as an exception during inflation,
		// not later when a field is first used.
		return bind(view);
	}

	@NonNull
	public static CellMyPrivateTournamentBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			// The first lookup sets id before searching, so a break at any step leaves id naming
			// exactly the view that failed.
			id = R.id.cell_my_private_trnmt_button;
			// findChildViewById returns a generic type. A view of another class under this id
			// throws ClassCastException at this assignment instead of yielding null.
			@Nullable NexaBoldButton cellMyPrivateTrnmtButton = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_button);
			if (cellMyPrivateTrnmtButton == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_date;
			@Nullable NexaBold cellMyPrivateTrnmtDate = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_date);
			if (cellMyPrivateTrnmtDate == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_date_icon;
			@Nullable ImageView cellMyPrivateTrnmtDateIcon = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_date_icon);
			if (cellMyPrivateTrnmtDateIcon == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_deal_count;
			@Nullable NexaBold cellMyPrivateTrnmtDealCount = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_deal_count);
			if (cellMyPrivateTrnmtDealCount == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_deal_icon;
			@Nullable ImageView cellMyPrivateTrnmtDealIcon = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_deal_icon);
			if (cellMyPrivateTrnmtDealIcon == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_detail;
			@Nullable NexaBold cellMyPrivateTrnmtDetail = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_detail);
			if (cellMyPrivateTrnmtDetail == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_featured_tv;
			@Nullable NexaHeavy cellMyPrivateTrnmtFeaturedTv = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_featured_tv);
			if (cellMyPrivateTrnmtFeaturedTv == null) {
				break missingId;
			}

			// A null result here stops the search even though the type check is the loosest one;
			// the id itself must still exist in the tree.
			id = R.id.cell_my_private_trnmt_header;
			@Nullable View cellMyPrivateTrnmtHeader = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_header);
			if (cellMyPrivateTrnmtHeader == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_header_group;
			// The Group is found by the same child search as ordinary views, so it must be a
			// descendant of rootView with this id.
			@Nullable Group cellMyPrivateTrnmtHeaderGroup = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_header_group);
			if (cellMyPrivateTrnmtHeaderGroup == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_lap_icon;
			@Nullable ImageView cellMyPrivateTrnmtLapIcon = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_lap_icon);
			if (cellMyPrivateTrnmtLapIcon == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_lock;
			@Nullable ImageView cellMyPrivateTrnmtLock = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_lock);
			if (cellMyPrivateTrnmtLock == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_name;
			@Nullable NexaBold cellMyPrivateTrnmtName = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_name);
			if (cellMyPrivateTrnmtName == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_recurrence;
			@Nullable NexaBold cellMyPrivateTrnmtRecurrence = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_recurrence);
			if (cellMyPrivateTrnmtRecurrence == null) {
				break missingId;
			}

			// For example, if every earlier lookup succeeds but the separator is missing, id holds
			// cell_my_private_trnmt_separator when control leaves the block. The later lookups
			// never run.
			id = R.id.cell_my_private_trnmt_separator;
			@Nullable View cellMyPrivateTrnmtSeparator = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_separator);
			if (cellMyPrivateTrnmtSeparator == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_subscribers;
			@Nullable NexaBold cellMyPrivateTrnmtSubscribers = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_subscribers);
			if (cellMyPrivateTrnmtSubscribers == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_subscribers_icon;
			@Nullable ImageView cellMyPrivateTrnmtSubscribersIcon = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_subscribers_icon);
			if (cellMyPrivateTrnmtSubscribersIcon == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_title;
			@Nullable NexaHeavy cellMyPrivateTrnmtTitle = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_title);
			if (cellMyPrivateTrnmtTitle == null) {
				break missingId;
			}

			id = R.id.cell_my_private_trnmt_title_icon;
			@Nullable ImageView cellMyPrivateTrnmtTitleIcon = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_title_icon);
			if (cellMyPrivateTrnmtTitleIcon == null) {
				break missingId;
			}

			// Last required lookup; only when it is non-null does control reach the constructor
			// call.
			id = R.id.cell_my_private_trnmt_tour_count;
			@Nullable BebasNeue cellMyPrivateTrnmtTourCount = ViewBindings.findChildViewById(rootView, R.id.cell_my_private_trnmt_tour_count);
			if (cellMyPrivateTrnmtTourCount == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout; otherwise
			// ClassCastException is thrown even when every child was found.
			return new CellMyPrivateTournamentBinding((ConstraintLayout) rootView
				, cellMyPrivateTrnmtButton
				, cellMyPrivateTrnmtDate
				, cellMyPrivateTrnmtDateIcon
				, cellMyPrivateTrnmtDealCount
				, cellMyPrivateTrnmtDealIcon
				, cellMyPrivateTrnmtDetail
				, cellMyPrivateTrnmtFeaturedTv
				, cellMyPrivateTrnmtHeader
				, cellMyPrivateTrnmtHeaderGroup
				, cellMyPrivateTrnmtLapIcon
				, cellMyPrivateTrnmtLock
				, cellMyPrivateTrnmtName
				, cellMyPrivateTrnmtRecurrence
				, cellMyPrivateTrnmtSeparator
				, cellMyPrivateTrnmtSubscribers
				, cellMyPrivateTrnmtSubscribersIcon
				, cellMyPrivateTrnmtTitle
				, cellMyPrivateTrnmtTitleIcon
				, cellMyPrivateTrnmtTourCount
				);
		}
		// Reached only by break, never by falling through, because the block ends in a return.
		// getResourceName gives package:id/name, so the message ends with the missing entry's
		// name.
		@NonNull String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
