/*
 * Drives the first-launch screen: it wires buttons to the login, account-creation and trial flows,
 * and fills a container with decorative images that drift along randomized looping curves.
 * initView binds the views and is rerun after a configuration change. Each run schedules
 * addAnimatedViews, which waits for the container's size, clears it and rebuilds the images. The
 * trial flow sends a request through Communicator, and the fragment registers for handled messages
 * in onResume and unregisters in onPause. A reply carrying a PlayTryResponse stores its session id
 * and starts the game activity.
 */
package com.seldalin.funbridge.screens.login

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.view.doOnPreDraw

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayTryResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.popups.FacebookConnectErrorDialogFragment
import com.seldalin.funbridge.tracking.AppsFlyerManager
import com.seldalin.funbridge.utils.PathAnimation
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.safedk.android.utils.Logger

import java.util.Locale

import kotlin.random.Random
import kotlin.ranges.IntRange

class FirstLaunchScreenFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    FacebookConnectErrorDialogFragment.OnFacebookConnectErrorClickListener {

    /**
     * Frame that receives every animated image. Its pixel width and height turn the fractional
     * points used below into screen positions, so it must be laid out before any curve is built.
     */
    lateinit var containerFl : FrameLayout
    private lateinit var funbridgeLogo : ImageView
    private lateinit var loginBtn : NexaBoldButton
    private lateinit var registerBtn : NexaBoldButton
    private lateinit var tryTv : NexaBold

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root is kept in global because initView looks up every child from it rather
        // than from the fragment's view.
        global = inflater.inflate(R.layout.fragment_launch_screen, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var isFacebookConnectError = false
        // The flag stays false unless arguments exist and carry a facebookError boolean. The
        // dialog is shown only after initView, so the screen's views are already bound.
        if (arguments != null && requireArguments().containsKey("facebookError")){
            isFacebookConnectError = requireArguments().getBoolean("facebookError")
        }
        initView()
        if (isFacebookConnectError){
            FacebookConnectErrorDialogFragment.newInstance().show(
                childFragmentManager,
                "FacebookConnectErrorDialogFragment"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here and removal in onPause come in pairs, so this fragment is only
        // registered as a listener while it is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the screen inside the existing root view: the old children are dropped, a
        // freshly inflated layout is added, and initView rebinds the lateinit fields and
        // reschedules the animations. If there is no view, nothing happens.
        val container = view as ViewGroup?
        if (container != null) {
            container.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_launch_screen, container, false)
            container.addView(global)
            initView()
        }
    }

    private fun initView(){
        containerFl = global.findViewById(R.id.launch_screen_container)
        funbridgeLogo = global.findViewById(R.id.launch_screen_logo_iv)
        loginBtn = global.findViewById(R.id.launch_screen_login_btn)
        registerBtn = global.findViewById(R.id.launch_screen_register_btn)
        tryTv = global.findViewById(R.id.launch_screen_try_tv)

        // When this flag is set, the endpoints switch to the RECETTE roots and that choice is
        // saved as a preference, on every initView call, including after a rotation.
        if (Utils.USE_RECETTE_SERVER) {
            URL.setURL(URL.URLroot.RECETTE, URL.URLws.RECETTE)
            FunBridgeLoginManager.setPreference(requireContext(), URL.URLroot.RECETTE)
        }
        // Tapping the logo opens the server chooser only when Utils.canChangeServer allows it;
        // otherwise the tap does nothing.
        funbridgeLogo.setOnClickListener {
            if (Utils.canChangeServer()) {
                FunBridgeLoginManager.displayChooseServerPopUp(context)
            }
        }

        loginBtn.setOnClickListener {
            switchToScreen(SCREEN.FIRST_LAUNCH_LOGIN, Bundle())
        }
        registerBtn.setOnClickListener {
            switchToScreen(SCREEN.FIRST_LAUNCH_CREATE_ACCOUNT, Bundle())
        }

        // OR keeps the existing paint flags and adds underlining on top.
        tryTv.paintFlags = tryTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tryTv.setOnClickListener {
            AppsFlyerManager.tagFirstDeal()
            tryGame()
        }

        addAnimatedViews()
    }

    private fun addAnimatedViews(){
        // doOnPreDraw waits until the container has been measured, so width and height below are
        // real pixel sizes. Clearing first keeps repeated initView calls from stacking duplicates.
        // Views are added in order, so the heart background, added first, sits beneath the later
        // images.
        containerFl.doOnPreDraw{
            removeAnimatedViews()

            // Containers vars
            val width = containerFl.width
            val height = containerFl.height

            // ic_heart_background
            val ic_heart_background_view = addAnimatedView(R.drawable.ic_heart_background,
                if (isTablette()) 488 else 284,
                if (isTablette()) 488 else 284
            )

            // ic_home_x_3d
            val ic_home_x_3d_view = addAnimatedView(R.drawable.ic_home_x_3d,
                if(isTablette()) 95 else 74,
                if(isTablette()) 95 else 74
            )

            // Language
            val language = Utils.getLocalLanguage()
            // FR, NL and IT share one drawable, ES and PT share another, and any language not
            // listed falls back to ic_home_nt_3d.
            val languageResource = when (language){
                Utils.LANGAGE.FR -> R.drawable.ic_home_3sa_3d
                Utils.LANGAGE.NL -> R.drawable.ic_home_3sa_3d
                Utils.LANGAGE.ES -> R.drawable.ic_home_st_3d
                Utils.LANGAGE.IT -> R.drawable.ic_home_3sa_3d
                Utils.LANGAGE.DA  -> R.drawable.ic_home_ut_3d
                Utils.LANGAGE.PT -> R.drawable.ic_home_st_3d
                Utils.LANGAGE.PL -> R.drawable.ic_home_ba_3d
                else -> R.drawable.ic_home_nt_3d
            }

            // On phones whose container is at most 1920 px tall, only the language icon is shown,
            // on a fixed curve near the top: start (0.26, 0.12), end (0.08, 0.07), 45 to 55 second
            // cycles. Taller phones and tablets get both the language and pass icons lower down.
            val s9Plus = height <= 1920 && !isTablette()
            if (s9Plus) { // ic_home_{language}_3d
                if (!isTablette()){
                    val ic_home_language_view = addAnimatedView(languageResource,74,74)
                    addCurveAnimation(
                        ic_home_language_view,
                        PointF(0.26f, 0.12f),
                        PointF(0.08f, 0.07f),
                        IntRange(45, 55)
                    )
                }
            }
            else{
                // Pass
                val passResource = when (Utils.getLocalLanguage()){
                    // Pass drawable per language: NL, DA and PL share ic_home_pas_3d, and IT and
                    // PT share ic_home_passo_3d.
                    Utils.LANGAGE.FR -> R.drawable.ic_home_passe_3d
                    Utils.LANGAGE.NL -> R.drawable.ic_home_pas_3d
                    Utils.LANGAGE.ES -> R.drawable.ic_home_paso_3d
                    Utils.LANGAGE.IT -> R.drawable.ic_home_passo_3d
                    Utils.LANGAGE.DA  -> R.drawable.ic_home_pas_3d
                    Utils.LANGAGE.PT -> R.drawable.ic_home_passo_3d
                    Utils.LANGAGE.PL -> R.drawable.ic_home_pas_3d
                    else -> R.drawable.ic_home_pass_3d
                }
                // Tablets use 95 dp images and phones 74 dp, like the other small icons.
                val ic_home_language_view = addAnimatedView(languageResource, if (isTablette()) 95 else 74, if(isTablette()) 95 else 74)
                val ic_home_pass_view = addAnimatedView(passResource, if (isTablette()) 95 else 74, if(isTablette()) 95 else 74)

                addCurveAnimation(
                    ic_home_language_view,
                    PointF(if (isTablette()) 0.7f else 0.75f, if (isTablette()) 0.58f else 0.69f),
                    PointF(if (isTablette()) 0.86f else 0.55f, if (isTablette()) 0.42f else 0.63f),
                    if (isTablette()) IntRange(85, 90) else IntRange(65, 75)
                )
                // No range is passed here, so this icon uses the default cycle of 65 to 75
                // seconds.
                addCurveAnimation(
                    ic_home_pass_view,
                    PointF(if (isTablette()) 0.12f else 0.25f, if (isTablette()) 0.54f else 0.68f),
                    PointF(if (isTablette()) 0.01f else 0.07f, if (isTablette()) 0.45f else 0.64f),
                )
            }

            // Cards
            val ic_cards_with_diamond_view =  addAnimatedView(R.drawable.ic_cards_with_diamond,
                if (isTablette()) 350 else 215,
                if (isTablette()) 350 else 215)

            // Only tablets get the 5d icon and an animated card stack. The cards' start point sits
            // higher in landscape, at 0.6 of the height versus 0.758 in portrait.
            if (isTablette()){
                // 5d
                val ic_home_5d_3d = addAnimatedView(R.drawable.ic_home_5d_3d,95, 95)
                addCurveAnimation(
                    ic_home_5d_3d,
                    PointF(0.27f, 0.17f),
                    PointF(0.4f, 0.12f),
                    IntRange(75, 80)
                )
                addCurveAnimation(
                    ic_cards_with_diamond_view,
                    PointF(0.04f, if(isLandscape()) 0.6f else 0.758f),
                    PointF(0.02f, if(isLandscape()) 0.59f else 0.75f),
                    IntRange(45, 50)
                )
            }
            else{
                // On phones the cards stay still near the bottom-left: in a 1080 by 1920 px
                // container, that is x 10.8 px and y 1516.8 px.
                ic_cards_with_diamond_view.x = width * 0.01f
                ic_cards_with_diamond_view.y = height * 0.79f
            }

            // Animations
            addCurveAnimation(
                ic_heart_background_view,
                PointF(if(isLandscape()) 0.65f else 0.45f, 0.16f),
                PointF(if(isLandscape()) 0.75f else 0.55f, 0.18f),
                IntRange(75, 80)
            )
            // The x icon moves along the bottom area, starting at 0.82 of the height. Tablets use
            // slightly different points and slower cycles of 95 to 100 seconds.
            addCurveAnimation(
                ic_home_x_3d_view,
                PointF(if(isTablette()) 0.6f else 0.7f, 0.82f),
                PointF(if(isTablette()) 0.72f else 0.8f, if(isTablette()) 0.75f else 0.88f),
                if (isTablette()) IntRange(95, 100) else IntRange(65, 75)
            )

        }
    }


    /**
     * Points are fractions of the container size and are scaled to pixels only when path segments
     * are written. The path goes from start to destination and back twice, so it ends where it
     * began. Each cycle lasts a whole number of seconds drawn from durationRange.
     */
    fun addCurveAnimation(view: ImageView, startPoint: PointF, destinationPoint: PointF, durationRange: IntRange = IntRange(65,75)){
        // Container Vars
        val width = containerFl.width
        val height = containerFl.height

        // Points
        val arcWidth = startPoint.x - destinationPoint.x
        val arcHeight = startPoint.y - destinationPoint.y
        val arcMiddlePoint =
            PointF(startPoint.x - arcWidth / 2, startPoint.y - arcHeight / 2)

        // The bounds are the midpoint plus or minus the absolute arc width, whichever way the arc
        // runs. In the trace, x is drawn from -0.01 to 0.35, so a random point can fall outside
        // the container.
        val randomLowerBoundX =
            if (arcWidth < 0) arcMiddlePoint.x + arcWidth else arcMiddlePoint.x - arcWidth
        val randomUpperBoundX =
            if (arcWidth < 0) arcMiddlePoint.x - arcWidth else arcMiddlePoint.x + arcWidth
        val randomX = Random.nextFloat() * (randomUpperBoundX - randomLowerBoundX) + randomLowerBoundX

        // The same applies on y: 0.045 to 0.145 in the trace.
        val randomLowerBoundY =
            if (arcHeight < 0) arcMiddlePoint.y + arcHeight else arcMiddlePoint.y - arcHeight
        val randomUpperBoundY =
            if (arcHeight < 0) arcMiddlePoint.y - arcHeight else arcMiddlePoint.y + arcHeight
        val randomY = Random.nextFloat() * (randomUpperBoundY - randomLowerBoundY) + randomLowerBoundY

        val randomPoint = PointF(randomX, randomY)
        // The random point is kept as fractions for the quad steps and in pixels for the cubic
        // control point.
        val randomPointPx = PointF(width * randomX, height * randomY)

        val diffRandomX = arcMiddlePoint.x - randomX
        val diffRandomY = arcMiddlePoint.y - randomY
        // This is the random point mirrored through the midpoint; in the trace, a random x of 0.30
        // gives 0.04.
        val symmetricPoint = PointF(arcMiddlePoint.x + diffRandomX, arcMiddlePoint.y + diffRandomY)
        val symmetricPointPx = PointF(width * symmetricPoint.x, height * symmetricPoint.y)

        val translateSymmetricPointXIfRandomBelowMiddleX = arcMiddlePoint.x - symmetricPoint.x
        val translateSymmetricPointYIfRandomBelowMiddleY = arcMiddlePoint.y - symmetricPoint.y
        // Reflecting the symmetric point back through the midpoint lands on the same coordinates
        // as randomPoint.
        val symmetricPointMiddlePoint = PointF(
            arcMiddlePoint.x + translateSymmetricPointXIfRandomBelowMiddleX,
            arcMiddlePoint.y + translateSymmetricPointYIfRandomBelowMiddleY
        )

        // Cubic
        val cubicPath = createCurvePath(
            width,
            startPoint,
            height,
            randomPointPx,
            symmetricPointPx,
            destinationPoint
        )

        // Quart
        val quart1Path = addQuartPath(width, height, cubicPath, destinationPoint, startPoint, symmetricPoint)
        // Each quad step continues from where the previous segment ended, so its start and end
        // arguments alternate: destination to start, start to destination, then destination to
        // start. The same Path object is mutated and passed along each time.
        val quart2Path = addQuartPath(width, height,quart1Path, startPoint, destinationPoint, randomPoint)
        val quart3Path = addQuartPath(width, height, quart2Path, destinationPoint, startPoint, symmetricPointMiddlePoint)

        // animate
        val animation = PathAnimation(quart3Path).apply {
            // random() includes both ends of the range, so IntRange(45, 55) gives 45000 to 55000
            // ms.
            duration = (durationRange.random() * 1000).toLong()
            // Infinite repeats in REVERSE mode play the path forward, then backward, and the
            // accelerate-decelerate easing slows each turn.
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = Animation.REVERSE
        }

        view.startAnimation(animation)
    }

    /**
     * Writes one cubic segment. Start and end are fractions scaled by the full size here, while
     * pointOne and pointTwo are used unchanged, so callers must pass them already in pixels, as
     * addCurveAnimation does.
     */
    private fun createCurvePath(
        fullWidth: Int,
        startPoint: PointF,
        fullHeight: Int,
        pointOne: PointF,
        pointTwo: PointF,
        endPoint: PointF,
    ): Path {
        val cubicPath = Path()
        cubicPath.moveTo(startPoint.x * fullWidth, startPoint.y * fullHeight)
        cubicPath.cubicTo(
            pointOne.x,
            pointOne.y,
            pointTwo.x,
            pointTwo.y,
            fullWidth * endPoint.x,
            fullHeight * endPoint.y
        )
        return cubicPath
    }

    /**
     * Appends a quadratic segment from the path's current end to pathEndPoint. Its control point
     * is referencePoint reflected through pathStartPoint, then scaled to pixels. Example on x,
     * with start 0.08, reference 0.30 and width 1000: 0.08 + (0.08 - 0.30) = -0.14, giving -140
     * px. pathStartPoint should match the path's current end.
     */
    private fun addQuartPath(
        fullWidth: Int,
        fullHeight: Int,
        path: Path,
        pathStartPoint: PointF,
        pathEndPoint: PointF,
        referencePoint: PointF
    ): Path {
        val translateXIfPathEndPointBelowHalfX = pathStartPoint.x - referencePoint.x
        val translateYIfPathEndPointBelowHalfY = pathStartPoint.y - referencePoint.y
        val controlPointEnd = PointF(
            (pathStartPoint.x + translateXIfPathEndPointBelowHalfX) * fullWidth,
            (pathStartPoint.y + translateYIfPathEndPointBelowHalfY) * fullHeight
        )
        path.quadTo(
            controlPointEnd.x,
            controlPointEnd.y,
            fullWidth * pathEndPoint.x,
            fullHeight * pathEndPoint.y
        )
        return path
    }

    /**
     * Width and height are in dp and converted with UtilsKT.dpToPx. The image is appended to
     * containerFl, so it draws over the images added before it.
     */
    fun addAnimatedView(@DrawableRes resource : Int, width: Int, height: Int): ImageView {
        val imageView = ImageView(requireContext())
        imageView.setImageResource(resource)
        imageView.layoutParams = LinearLayout.LayoutParams(UtilsKT.dpToPx(width), UtilsKT.dpToPx(height))
        containerFl.addView(imageView)
        return imageView
    }

    fun removeAnimatedViews() {
        // Removes every child of containerFl, not only the images made by addAnimatedView.
        containerFl.removeAllViews()
    }

    private fun tryGame() {
        // versionName stays empty when the package lookup throws, and the request is still sent.
        var versionName = ""
        try {
            val pInfo = parent.packageManager.getPackageInfo(parent.packageName, 0)
            versionName = pInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The splash is switched off in onHandle when the PLAY_DISCOVERY_DEAL message arrives.
        splashON()
        val params = Bundle()
        params.putString("lang", Locale.getDefault().language)
        params.putString("deviceId", Utils.getDeviceID(requireContext()))
        params.putString("deviceType", "android")
        params.putString("clientVersion", versionName)
        // Communicator gets the handler and PLAY_DISCOVERY_DEAL, the same value onHandle switches
        // on. The TypeReference names the expected response shape.
        val communicator = Communicator(
            false,
            params,
            handler,
            URL.Url.PLAYDISCOVERYDEAL,
            INTERNAL_MESSAGES.PLAY_DISCOVERY_DEAL,
            requireContext(),
            object : TypeReference<FbResponse<PlayTryResponse?>?>() {}
        )
        communicator.start()
    }

    override fun refreshParentState() {

    }

    /**
     * Both callbacks belong to the Facebook connect error dialog shown from onViewCreated.
     */
    override fun onResetPasswordClick() {
        parent.switchContent(SCREEN.OPEN_FORGOT_PASSWORD, Bundle())
    }

    override fun onHelpClick() {
        parent.openSupportWebSite(false)
    }

    override fun onHandle(msg: Message) {
        // Recupere le type de message
        val whatIs = INTERNAL_MESSAGES.values()[msg.what]
        when (whatIs) {
            INTERNAL_MESSAGES.PLAY_DISCOVERY_DEAL -> {
                splashOFF()
                // From API 33 the typed getSerializable overload is used. Older versions cast with
                // as?, which gives null for a missing or differently typed RSP. A null result
                // skips the launch, and the splash is already off.
                val objet =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable(
                        "RSP",
                        PlayTryResponse::class.java
                    ) else msg.data.getSerializable("RSP") as? PlayTryResponse
                if (objet != null) {
                    // The session id is stored before the game activity starts. The launch goes
                    // through the companion helper with request code 42.
                    CurrentSession.setSessionID(objet.sessionId)
                    val intent = Utils.getIntentForGameActivity(requireActivity())
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    intent.putExtra("tableTournament", objet.tableTournament)
                    safedk_FirstLaunchScreenFragment_startActivityForResult_ba5347d9e7c71196942ec8e135b2e05d(this, intent, 42)
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Logs the call through Logger and returns without starting anything when intent is null.
         * Otherwise it starts the activity for a result from the given fragment.
         */
        @JvmStatic
        fun safedk_FirstLaunchScreenFragment_startActivityForResult_ba5347d9e7c71196942ec8e135b2e05d(
            fragment: FirstLaunchScreenFragment,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/login/FirstLaunchScreenFragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
