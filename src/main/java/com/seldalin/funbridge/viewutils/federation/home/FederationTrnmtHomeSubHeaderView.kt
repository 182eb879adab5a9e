/*
 * Shows a federation tournament home sub-header whose licence, membership and free-licence views
 * are switched on or off by one setData call. Each constructor inflates the layout into this view
 * and binds the eight child views, so setData can run any time after construction. setData works
 * out visibility from the licence text, the federation, the free-licence flag and the category ID,
 * then wires three click handlers to the given listener.
 */
package com.seldalin.funbridge.viewutils.federation.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.viewutils.text.NexaBold

class FederationTrnmtHomeSubHeaderView : ConstraintLayout {

    /**
     * Implemented by the host: setData sends taps on the licence text, the become-member text and
     * the free-licence text to these three methods respectively.
     */
    interface FederationTrnmtHomeSubHeaderListener {
        fun onClickEditLicence()
        fun onClickBecomeMember()
        fun onClickGiftLicence()
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.federation_trnmt_home_sub_header_view, this)
        licenceTv = findViewById(R.id.federation_trnmt_home_sub_header_licence_tv)
        licenceGroup = findViewById(R.id.federation_trnmt_home_sub_header_licence_group)
        becomeMemberTv = findViewById(R.id.federation_trnmt_home_sub_header_become_member_tv)
        cardBackground = findViewById(R.id.federation_trnmt_home_sub_header_card_background)
        cardIv = findViewById(R.id.federation_trnmt_home_sub_header_card_iv)
        networkIv = findViewById(R.id.federation_trnmt_home_sub_header_network_iv)
        licenceFreeTv = findViewById(R.id.federation_trnmt_home_sub_header_licence_free_tv)
        licenceFreeGroup = findViewById(R.id.federation_trnmt_home_sub_header_licence_free_group)
    }

    /**
     * Unlike the three-argument form, this one takes a non-null AttributeSet; all three repeat the
     * same inflate and bind steps.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.federation_trnmt_home_sub_header_view, this)
        licenceTv = findViewById(R.id.federation_trnmt_home_sub_header_licence_tv)
        licenceGroup = findViewById(R.id.federation_trnmt_home_sub_header_licence_group)
        becomeMemberTv = findViewById(R.id.federation_trnmt_home_sub_header_become_member_tv)
        cardBackground = findViewById(R.id.federation_trnmt_home_sub_header_card_background)
        cardIv = findViewById(R.id.federation_trnmt_home_sub_header_card_iv)
        networkIv = findViewById(R.id.federation_trnmt_home_sub_header_network_iv)
        licenceFreeTv = findViewById(R.id.federation_trnmt_home_sub_header_licence_free_tv)
        licenceFreeGroup = findViewById(R.id.federation_trnmt_home_sub_header_licence_free_group)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.federation_trnmt_home_sub_header_view, this)
        licenceTv = findViewById(R.id.federation_trnmt_home_sub_header_licence_tv)
        licenceGroup = findViewById(R.id.federation_trnmt_home_sub_header_licence_group)
        becomeMemberTv = findViewById(R.id.federation_trnmt_home_sub_header_become_member_tv)
        cardBackground = findViewById(R.id.federation_trnmt_home_sub_header_card_background)
        cardIv = findViewById(R.id.federation_trnmt_home_sub_header_card_iv)
        networkIv = findViewById(R.id.federation_trnmt_home_sub_header_network_iv)
        licenceFreeTv = findViewById(R.id.federation_trnmt_home_sub_header_licence_free_tv)
        licenceFreeGroup = findViewById(R.id.federation_trnmt_home_sub_header_licence_free_group)
    }

    /**
     * Assigned only in the constructors, so they are set before any setData call can read them.
     */
    private lateinit var licenceTv: NexaBold
    private lateinit var licenceGroup: Group
    private lateinit var becomeMemberTv: NexaBold
    private lateinit var cardBackground: View
    private lateinit var cardIv: ImageView
    private lateinit var networkIv: ImageView
    private lateinit var licenceFreeTv: NexaBold
    private lateinit var licenceFreeGroup: Group

    fun setData(currentLicence: String?, currentFederation: FEDERATION?, freeLicenceActivated: Boolean, categoryID: Long, listener: FederationTrnmtHomeSubHeaderListener) {
        // An empty string counts as no licence, the same as null, so the enterLicence prompt is
        // shown instead.
        val hasLicence = !currentLicence.isNullOrEmpty()
        licenceTv.text = if (hasLicence) currentLicence else context.getText(R.string.enterLicence)
        // A null federation hides the licence row, because the safe call yields null and null is
        // not equal to true.
        licenceGroup.visibility = if (currentFederation?.canUserEnterLicence() == true) View.VISIBLE else View.GONE
        // The same test drives becomeMemberTv, cardBackground and, negated, licenceFreeGroup, so
        // the free-licence group shows exactly when the other two are gone: only with no licence,
        // category 11 and the free licence activated. Example: null licence, category 11 and flag
        // true hide the first two and show the group; category 12 reverses that.
        becomeMemberTv.visibility = if (hasLicence || categoryID != 11L || !freeLicenceActivated) View.VISIBLE else View.GONE
        becomeMemberTv.text = becomeMemberTv.context.getString(if (hasLicence) R.string.officialWebsite else R.string.becomeMember)
        cardBackground.visibility = if (hasLicence || categoryID != 11L || !freeLicenceActivated) View.VISIBLE else View.GONE
        // The card image needs no licence and the free-licence case to be off, while networkIv
        // needs a licence, so at most one of the two is visible and both are gone in the
        // free-licence case.
        cardIv.visibility = if (!hasLicence && (categoryID != 11L || !freeLicenceActivated)) View.VISIBLE else View.GONE
        networkIv.visibility = if (hasLicence) View.VISIBLE else View.GONE
        licenceFreeGroup.visibility = if (hasLicence || categoryID != 11L || !freeLicenceActivated) View.GONE else View.VISIBLE
        // Each call replaces the previous handlers, so taps always reach the listener from the
        // latest call.
        licenceTv.setOnClickListener {
            listener.onClickEditLicence()
        }
        becomeMemberTv.setOnClickListener {
            listener.onClickBecomeMember()
        }
        licenceFreeTv.setOnClickListener {
            listener.onClickGiftLicence()
        }
    }
}
