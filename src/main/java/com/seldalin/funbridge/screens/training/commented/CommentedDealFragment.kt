/*
 * Hosts two child fragments, a filter and a list, and places them by orientation. When
 * isLandscape() holds and the layout provides the nullable list container, both are shown side by
 * side. Otherwise the filter container is the only slot, and the list and filter swap in it, with
 * back press returning from list to filter. On an orientation change the layout is re-inflated,
 * both tagged children are removed, the cached references are cleared, and initViews rebuilds the
 * screen. The fragment receives handler messages only between onResume and onPause.
 */
package com.seldalin.funbridge.screens.training.commented

import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentCommentedDealBinding
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity

class CommentedDealFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    private var binding: FragmentCommentedDealBinding by FragmentViewBindingDelegate(FragmentCommentedDealBinding::class.java, this)
    /**
     * Read from the "hasFilter" argument; when true in portrait, initViews opens straight on the
     * list instead of the filter.
     */
    private var hasFilter: Boolean = false
    private var mListFragment:CommentedListFragment?=null
    private var mFilterFragment:CommentedFilterFragment?=null
    /**
     * Orientation the current layout was inflated for; checkOrientation compares it with the live
     * configuration to decide whether to rebuild.
     */
    private var mOrientation = 0

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so onHandle is only reached while the
        // fragment is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Captured before super.onCreate, so a mismatch later seen by checkOrientation means the
        // view belongs to another orientation.
        mOrientation = configuration.orientation
        super.onCreate(savedInstanceState)
        arguments?.let { it ->
            if (it.containsKey("hasFilter"))
                hasFilter = it.getBoolean("hasFilter")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.fragment_commented_deal, container, false)
        return global
    }

    /**
     * The host handles the rotation itself, so the orientation-specific layout must be swapped
     * here by hand.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val parentView = view as ViewGroup?
        if (parentView != null) {
            parentView.removeAllViewsInLayout()
            // Inflated without attaching, then added explicitly, so the old views are gone before
            // the new root goes in.
            binding = FragmentCommentedDealBinding.inflate(layoutInflater, parentView, false)
            global = binding.root
            parentView.addView(global)

            val fm: Fragment? = childFragmentManager.findFragmentByTag("CommentedFilter")
            fm?.let {
                // commitNow makes the removal finish synchronously, so initViews' lookups by tag
                // find nothing and build fresh children.
                childFragmentManager.beginTransaction().remove(it).commitNow()
            }
            val fl: Fragment? = childFragmentManager.findFragmentByTag("CommentedList")
            fl?.let {
                childFragmentManager.beginTransaction().remove(it).commitNow()
            }
            mOrientation = newConfig.orientation
            mListFragment = null
            mFilterFragment = null
            binding.commentedDealFilterFragment.removeAllViews()
            binding.commentedDealListFragment?.removeAllViews()
            initViews()
        }
    }

    /**
     * Only a MenusActivity parent gets its toolbar and current tab set; any other parent is left
     * unchanged.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            val menusActivity = parent as MenusActivity
            menusActivity.setHamburgerVisible(true)
            menusActivity.setBack(true)
            menusActivity.setBackTextVisible(true)
            menusActivity.setHamburgerBlack(false)
            menusActivity.setHome(true)
            menusActivity._currentTab = SCREEN.COMMENTED_DEAL
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        checkOrientation()
        // Reads as (portrait and hasFilter) or an existing filter. In that branch an existing
        // filter is reattached with current arguments, and if none exists nothing is added. For
        // example, portrait with hasFilter and no filter leaves the slot for showListFragment
        // below.
        if (!isLandscape() && hasFilter || childFragmentManager.findFragmentByTag("CommentedFilter") != null)
        {
            val fm: Fragment? = childFragmentManager.findFragmentByTag("CommentedFilter")
            fm?.let {
                fm.arguments = arguments
                childFragmentManager.beginTransaction()
                    .replace(binding.commentedDealFilterFragment.id, fm, "CommentedFilter").commit()
            }
        }
        else
        {
            if (mFilterFragment == null)
                mFilterFragment = CommentedFilterFragment()
            mFilterFragment?.let {
                it.arguments = arguments
                childFragmentManager.beginTransaction().replace(binding.commentedDealFilterFragment.id, it, "CommentedFilter").commit()
            }

        }
        if (isLandscape()) {
            binding.commentedDealListFragment?.let {
                if (mListFragment == null)
                {
                    val fm: Fragment? = childFragmentManager.findFragmentByTag("CommentedList")
                    // Reuses a list fragment still registered under its tag, else creates one.
                    mListFragment = fm as CommentedListFragment? ?: CommentedListFragment()
                }
                mListFragment?.let {
                    it.arguments = arguments
                    childFragmentManager.beginTransaction().replace(binding.commentedDealListFragment!!.id, it, "CommentedList").commit()
                }
            }
        }
        else
        {
            if (hasFilter)
                showListFragment()
        }
    }

    /**
     * Same rebuild as onConfigurationChanged, but only when mOrientation differs from the current
     * orientation. It does not call initViews itself, because its caller continues with it.
     */
    private fun checkOrientation() {
        if (mOrientation != configuration.orientation) {
            val parentView = view as ViewGroup?
            if (parentView != null) {
                parentView.removeAllViewsInLayout()
                binding = FragmentCommentedDealBinding.inflate(layoutInflater, parentView, false)
                global = binding.root
                parentView.addView(global)

                val fm1: Fragment? = childFragmentManager.findFragmentByTag("CommentedFilter")
                fm1?.let {
                    childFragmentManager.beginTransaction().remove(it).commitNow()
                }
                val fl1: Fragment? = childFragmentManager.findFragmentByTag("CommentedList")
                fl1?.let {
                    childFragmentManager.beginTransaction().remove(it).commitNow()
                }
                mOrientation = configuration.orientation
                mListFragment = null
                mFilterFragment = null
                binding.commentedDealFilterFragment.removeAllViews()
                binding.commentedDealListFragment?.removeAllViews()
            }
        }
    }

    /**
     * Puts the list into the filter container, the single portrait slot, replacing the filter.
     * onBackPressed recognises this state by the fragment type found in that container.
     */
    fun showListFragment()
    {
        if (mListFragment == null)
        {
            val fm: Fragment? = childFragmentManager.findFragmentByTag("CommentedList")
            mListFragment = fm as CommentedListFragment? ?: CommentedListFragment()
        }
        mListFragment?.let {
            it.arguments = arguments
            childFragmentManager.beginTransaction().replace(binding.commentedDealFilterFragment.id, it, "CommentedList").commit()
        }
    }

    /**
     * Reuses the held filter instance when there is one, otherwise creates a new one.
     */
    fun showFilterFragment()
    {
        if (mFilterFragment == null)
        {
            mFilterFragment =  CommentedFilterFragment()
        }
        mFilterFragment?.let {
            childFragmentManager.beginTransaction().replace(binding.commentedDealFilterFragment.id, it, "CommentedFilter").commit()
        }
    }

    fun showListLoader(bShow: Boolean) {
        // Does nothing until a list fragment has been created or found.
        mListFragment?.showLoader(bShow)
    }

    override fun onHandle(msg: Message) {

    }
    /**
     * Returns true and swaps back to the filter when the list occupies the filter container. It
     * returns false otherwise, so the caller handles the back press.
     */
    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(binding.commentedDealFilterFragment.id)
        if (fragment is CommentedListFragment)
        {
            showFilterFragment()
            return true
        }
        return false
    }
}
