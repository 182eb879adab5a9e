/*
 * Wraps an inflated cell_my_team layout and keeps typed references to its eight required children:
 * an avatar, a background and a separator view, two images, a name text, a button and a Barrier.
 * inflate creates the tree and delegates to bind. bind checks each child in declared order and
 * builds the holder only if all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class CellMyTeamBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * AvatarView comes from the app's own avatar package; the lookup requires the view under this
	 * id to be of that class.
	 */
	@NonNull
	public final AvatarView cellMyTeamAvatarView;

	@NonNull
	public final View cellMyTeamBackground;

	@NonNull
	public final ImageView cellMyTeamCapitaineIv;

	/**
	 * A ConstraintLayout Barrier is a layout helper in the hierarchy, so it needs an id and a
	 * lookup like any visible child.
	 */
	@NonNull
	public final Barrier cellMyTeamEndBarrier;

	@NonNull
	public final NexaBold cellMyTeamPseudoTv;

	@NonNull
	public final NexaBoldButton cellMyTeamSearchBtn;

	@NonNull
	public final View cellMyTeamSeparator;

	@NonNull
	public final ImageView cellMyTeamSerieIv;

	/**
	 * Private, so only bind can build a holder, and only after all eight references are non-null.
	 */
	private CellMyTeamBinding(
		@NonNull ConstraintLayout rootView
		, @NonNull AvatarView cellMyTeamAvatarView
		, @NonNull View cellMyTeamBackground
		, @NonNull ImageView cellMyTeamCapitaineIv
		, @NonNull Barrier cellMyTeamEndBarrier
		, @NonNull NexaBold cellMyTeamPseudoTv
		, @NonNull NexaBoldButton cellMyTeamSearchBtn
		, @NonNull View cellMyTeamSeparator
		, @NonNull ImageView cellMyTeamSerieIv
		) {
		this.rootView = rootView;
		this.cellMyTeamAvatarView = cellMyTeamAvatarView;
		this.cellMyTeamBackground = cellMyTeamBackground;
		this.cellMyTeamCapitaineIv = cellMyTeamCapitaineIv;
		this.cellMyTeamEndBarrier = cellMyTeamEndBarrier;
		this.cellMyTeamPseudoTv = cellMyTeamPseudoTv;
		this.cellMyTeamSearchBtn = cellMyTeamSearchBtn;
		this.cellMyTeamSeparator = cellMyTeamSeparator;
		this.cellMyTeamSerieIv = cellMyTeamSerieIv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static CellMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attaching; the caller must add the returned root itself
		// if needed.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CellMyTeamBinding inflate(@NonNull LayoutInflater inflater
		, @Nullable ViewGroup parent
		, boolean attachToParent
	) {
		// attachToRoot is false so that the method always returns the layout root. addView
		// performs any attaching, and a null parent with attachToParent true fails there.
		@NonNull View view = inflater.inflate(R.layout.cell_my_team, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CellMyTeamBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = R.id.cell_my_team_avatar_view;
			// findChildViewById casts to the declared type, so a view of a different class under
			// this id throws ClassCastException instead of yielding null.
			@Nullable AvatarView cellMyTeamAvatarView = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_avatar_view);
			if (cellMyTeamAvatarView == null) {
				break missingId;
			}

			// For example, if the avatar is found but the background is missing, id already holds
			// cell_my_team_background when break runs. The exception then names that id, and the
			// remaining six lookups are skipped.
			id = R.id.cell_my_team_background;
			@Nullable View cellMyTeamBackground = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_background);
			if (cellMyTeamBackground == null) {
				break missingId;
			}

			id = R.id.cell_my_team_capitaine_iv;
			@Nullable ImageView cellMyTeamCapitaineIv = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_capitaine_iv);
			if (cellMyTeamCapitaineIv == null) {
				break missingId;
			}

			id = R.id.cell_my_team_end_barrier;
			// The Barrier must be found like a regular child; its absence aborts binding just as a
			// missing text view would.
			@Nullable Barrier cellMyTeamEndBarrier = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_end_barrier);
			if (cellMyTeamEndBarrier == null) {
				break missingId;
			}

			id = R.id.cell_my_team_pseudo_tv;
			@Nullable NexaBold cellMyTeamPseudoTv = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_pseudo_tv);
			if (cellMyTeamPseudoTv == null) {
				break missingId;
			}

			id = R.id.cell_my_team_search_btn;
			@Nullable NexaBoldButton cellMyTeamSearchBtn = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_search_btn);
			if (cellMyTeamSearchBtn == null) {
				break missingId;
			}

			id = R.id.cell_my_team_separator;
			@Nullable View cellMyTeamSeparator = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_separator);
			if (cellMyTeamSeparator == null) {
				break missingId;
			}

			id = R.id.cell_my_team_serie_iv;
			@Nullable ImageView cellMyTeamSerieIv = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_serie_iv);
			if (cellMyTeamSerieIv == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout.
			return new CellMyTeamBinding((ConstraintLayout) rootView
				, cellMyTeamAvatarView
				, cellMyTeamBackground
				, cellMyTeamCapitaineIv
				, cellMyTeamEndBarrier
				, cellMyTeamPseudoTv
				, cellMyTeamSearchBtn
				, cellMyTeamSeparator
				, cellMyTeamSerieIv
				);
		}
		// Reached only through break, since the block otherwise returns, so id always names the
		// view that failed.
		@NonNull String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
