/*
 * Shows one home tile's sub-menu: a header built from the tile's colors, background image, title
 * and icon, above a list of the tile's sub-items. The tile is read from the fragment arguments
 * under "home_item" in onCreate, and initViews builds the header and list from it. initViews runs
 * again after a configuration change re-inflates the layout. While resumed, the fragment listens
 * for parent messages and, if the session's home is marked dirty, requests the home configuration
 * again; onHandle stores the reply in CurrentSession and swaps in the matching tile's sub-items.
 */
package com.seldalin.funbridge.screens.home

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentHomeSubMenuBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class HomeSubMenuFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    /**
     * Tile being shown; stays null when the arguments lack a usable "home_item", and then the
     * title, icon and list are skipped and the adapter is never created.
     */
    private var mItem: HomeTilesConfiguration.HomeSubItem? = null
    private var mSubHomeAdapter: HomeSubMenuAdapter? = null
    private var binding: FragmentHomeSubMenuBinding by FragmentViewBindingDelegate(FragmentHomeSubMenuBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so onHandle only receives parent messages while
        // this fragment is resumed.
        parent.registerHandleListener(this)
        // The request is sent only while homeDirty is set; onHandle clears it after a successful
        // reply, so later resumes skip the network call.
        if (CurrentSession.homeDirty) {
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            Communicator(
                true,
                bundle,
                handler,
                URL.Url.GETHOME,
                INTERNAL_MESSAGES.GET_HOME,
                requireContext(),
                object : TypeReference<FbResponse<HomeTilesConfiguration>>() {}
            ).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed lookup; older versions cast with as?, so a value of
            // another type gives null instead of throwing.
            mItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("home_item", HomeTilesConfiguration.HomeSubItem::class.java)
            } else {
                it.getSerializable("home_item") as? HomeTilesConfiguration.HomeSubItem
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_home_sub_menu, container, false)
        return global
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-inflate the layout so the orientation-specific resources are applied
        val parent = view as ViewGroup?
        if (parent != null) {
            // Old children are dropped and the new binding is inflated unattached, then added by
            // hand; reassigning binding points initViews at the new views.
            parent.removeAllViewsInLayout()
            val requestLayoutChange = FragmentHomeSubMenuBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            binding = requestLayoutChange
            global = binding.root
            parent.addView(global)
        }
        initViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setTitleSize(resources.configuration.orientation, binding.homeSubMenuHeaderTitle, binding.homeSubMenuHeader)
        mItem?.let {
            // The gradient is built in a posted runnable, after the view is laid out; the isAdded
            // check skips it if the fragment was detached meanwhile, since resources needs an
            // attached fragment.
            binding.homeSubMenuHeaderColor.post {
                if (!isAdded) return@post
                val bmpDrawable = BitmapDrawable(resources, createDynamicGradient(it.colors, 0f))
                binding.homeSubMenuHeaderColor.setImageDrawable(bmpDrawable)
            }
        }
        binding.homeSubMenuHeaderImage.post {
            if (!isAdded) return@post
            val bg = mItem?.backgroundImage ?: return@post
            // A valid URL is loaded through Glide with a width parameter added; any other string
            // is looked up as a drawable name in this package.
            if (URLUtil.isValidUrl(bg)) {
                val options = RequestOptions()
                    .error(R.drawable.img_standard)
                Glide.with(requireContext())
                    .load(UtilsKT.addParamToUrl(bg, UtilsKT.getImageWidthToLoad(requireContext())))
                    .apply(options)
                    .into(binding.homeSubMenuHeaderImage)
            } else {
                binding.homeSubMenuHeaderImage.setImageResource(
                    resources.getIdentifier(bg,
                        "drawable",
                        requireContext().packageName)
                )
            }
        }
        mItem?.let {
            binding.homeSubMenuHeaderTitle.text = mItem?.title
            if (it.icon != null) {
                val resId = resources.getIdentifier(
                    mItem?.icon,
                    "drawable",
                    requireContext().packageName
                )
                // getIdentifier returns 0 for an unknown name, so the drawable is null and the
                // title's left compound drawable is cleared.
                val drawable = if (resId != 0) ContextCompat.getDrawable(requireContext(), resId) else null
                // The icon is tinted white; SRC_ATOP keeps the icon's shape and replaces its
                // colors.
                drawable?.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.White),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.homeSubMenuHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
        mItem?.let {
            // Tablets get a two-column grid where "background" items span both columns; for styles
            // [background, other, other] the first row holds one full-width item and the second
            // row holds two. Phones get a single vertical list.
            if (isTablette()) {
                val manager = GridLayoutManager(context, 2)
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads mItem at layout time, so after onHandle replaces mItem the spans
                        // follow the same subItems the adapter was given.
                        return when (mItem!!.subItems[position].style) {
                            "background" -> 2
                            else -> 1
                        }
                    }
                }
                binding.homeSubMenuRecycler.layoutManager = manager
            } else {
                binding.homeSubMenuRecycler.layoutManager =
                    LinearLayoutManager(context)
            }
            // A new adapter is built on every initViews call, so after a configuration change the
            // list is refilled from mItem's current subItems.
            mSubHomeAdapter = HomeSubMenuAdapter(isTablette())
            mSubHomeAdapter?.setValues(it.subItems)
        }
        binding.homeSubMenuRecycler.adapter = mSubHomeAdapter
        mSubHomeAdapter?.setOnItemClick {
            // "EXPAND" items switch the parent to SCREEN.DASHBOARD_SUB_MENU with the tapped item
            // as its "home_item" argument; any other action is turned into a redirection message.
            if (it.action["ACTION"] == "EXPAND") {
                val bundle = Bundle()
                bundle.putSerializable("home_item", it)
                parent.switchContent(SCREEN.DASHBOARD_SUB_MENU, bundle)
            } else {
                Utils.setCommuniqueRedirection(parent, Utils.createMessageForRedirection(it.action), null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_HOME -> {
                val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", HomeTilesConfiguration::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? HomeTilesConfiguration
                } ?: return
                CurrentSession.homeDirty = false
                CurrentSession.home = data
                for (group in data.groups) {
                    for (item in group.items) {
                        // Finds the shown tile by id across all groups and refreshes only the
                        // list; the header keeps the values drawn earlier.
                        if (item.id == mItem?.id) {
                            mItem = item
                            mSubHomeAdapter?.setValues(item.subItems)
                            mSubHomeAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun refreshParentState() {
        val parent = parent
        // Toolbar state is set only when the parent is a MenusActivity; other parents are left
        // unchanged.
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(false)
            parent.set_currentTab(SCREEN.DASHBOARD_SUB_MENU)
        }
    }
}
