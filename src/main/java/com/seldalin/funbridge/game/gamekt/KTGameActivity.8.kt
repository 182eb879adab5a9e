package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    private lateinit var mTableTournament: TableTournament
    private var mCategoryId: Long = 0
    private var mGameView: GameView? = null
    private var mIsMultiplayer = false
    private var mIsReplay: Boolean = false
    private var mIsReviewMode: Boolean = false
    private var _binding: ActivityKtgameBinding? = null
    private var mRightPanelWidth = 0f

    private var panelVideoFinishOpen= true
    private var panelFinishOpen =true
    private var mIsPanelOpen: Boolean = false
    private var mIsVideoPanelOpen: Boolean = false

    private var isMiniBridge = false
    var mGameState: Int = 1

    fun initPanelButtons() {
        binding.viewPanel.ktgameClaim.setOnClickListener(this)
        binding.viewPanel.ktgameGameClose.setOnClickListener(this)

        if (mIsReplay) {
            binding.viewPanel.ktgameGameRestart.visibility = if (mCategoryId != 43L) if(mGameView?.canReplay == true) View.VISIBLE else View.GONE else View.GONE
            binding.viewPanel.ktgameGameRestart.setOnClickListener(this)
        } else {
            binding.viewPanel.ktgameGameRestart.visibility = View.GONE
            if (mIsReviewMode) {
                binding.viewPanel.ktgameGameRestart.text = getString(R.string.Playagain)
                binding.viewPanel.ktgameGameRestart.background = ContextCompat.getDrawable(this, R.drawable.rectangle_neutral600_50radius)
                binding.viewPanel.ktgameGameRestart.visibility = if (mGameView?.canReplay == true) View.VISIBLE else View.GONE
                binding.viewPanel.ktgameGameRestart.setOnClickListener(this)
                binding.viewPanel.ktgameLastTrickLayout.visibility = View.GONE
                binding.viewPanel.ktgameReportDeal.visibility= View.VISIBLE
                binding.viewPanel.ktgameReportDeal.setOnClickListener(this)
                if (mIsMultiplayer) {
                    binding.viewPanel.ktgameGameRestart.hide()
                    binding.viewPanel.ktgameReportDeal.hide()
                }
            }
        }

        if (::mTableTournament.isInitialized) {
            binding.viewPanel.ktgamePanelSettingsBtnLayout.visibility = if (mTableTournament.tournament.categoryID != 43L) View.VISIBLE else View.GONE
            if (!mIsReplay && mTableTournament.tournament.categoryID == 5L) {
                binding.viewPanel.ktgamePanelChatBtnLayout.visibility = View.VISIBLE
                binding.viewPanel.ktgamePanelChatBtn.setOnClickListener(this)
            } else if (!mIsReplay && mTableTournament.tournament.categoryID == 4L) {
                binding.viewPanel.ktgamePanelChatBtnLayout.visibility = View.VISIBLE
                binding.viewPanel.ktgamePanelChatBtn.setOnClickListener(this)
            }
        }


        if (!mIsReplay && !mIsReviewMode && mCategoryId != 43L && mCategoryId != 41L && mCategoryId != 44L && mCategoryId != 1L && mCategoryId != 4L) {
            binding.viewPanel.ktgamePanelHistoryBtnLayout.visibility = View.VISIBLE
            binding.viewPanel.ktgamePanelHistoryBtn.setOnClickListener(this)
        }

        if (mIsMultiplayer) {
            binding.viewPanel.ktgamePanelChatBtnLayout.visibility = View.VISIBLE
            binding.viewPanel.ktgamePanelChatBtn.setOnClickListener(this)
            binding.viewPanel.ktgamePanelSettingsBtn.setOnClickListener(this)
            binding.viewPanel.ktgamePanelPlayBtn.setOnClickListener(this)
        }

        if (isMiniBridge){
            if (::mTableTournament.isInitialized && !mTableTournament.currentDeal.isMiniBridgeLesson){
                binding.viewPanel.ktgameGameRestart.visibility = View.VISIBLE
                binding.viewPanel.ktgameGameRestart.setOnClickListener (this)
            }
            if (mGameState == 1 || (::mTableTournament.isInitialized && mTableTournament.currentDeal.isMiniBridgeLesson)){
                binding.viewPanel.ktgamePanelBidsScrollview.hide()
                binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.hide()
                binding.viewPanel.ktgameLastTrickLayout.hide()
                binding.viewPanel.panelMinibridge.show()
            }else {
                binding.viewPanel.ktgameLastTrickLayout.show()
                val isStade1 = ::mTableTournament.isInitialized && mTableTournament.currentDeal.chapterType != null && MiniBridgeDealChapterTypeEnum.isStade1(
                    mTableTournament.currentDeal.chapterType
                )
                binding.viewPanel.ktgamePanelBidsScrollview.visibility = if (isStade1) View.GONE else View.VISIBLE
                binding.viewPanel.panelMinibridge.hide()
            }
        }
    }

    private fun updatePanel() {
        computePanelSize()
        // in landscape the panel is kept open, except for stade 1 minibridge lessons
        val keepPanelOpen = ::mTableTournament.isInitialized && (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false || !MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType))
        var openPanelButtonVisibility = View.VISIBLE

        // open right panel when in landscape
        if (isLandscapeOrFoldIsOpen() && keepPanelOpen) {
            binding.viewPanel.ktgameRightPanel.x = binding.ktgameGameLayout.width.toFloat()
            openPanel(false)
            openPanelButtonVisibility = View.INVISIBLE
        } else{
            if ((mIsPanelOpen) && !isTablette()) {
                if (::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                    binding.viewPanelVideo.videoPanelLayout.animate()
                        .translationXBy(resources.getDimensionPixelSize(R.dimen.dp48).toFloat())
                        .setDuration(250)
                }
            }
            if (::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true){
                openPanelButtonVisibility = View.INVISIBLE
            }
            else{
                binding.viewPanel.ktgameRightPanel.x = binding.ktgameGameLayout.width.toFloat()
                binding.openPanelButtonImage.rotation = 0f
                mIsPanelOpen = false
            }
        }
        binding.ktgameCenterBidsLayout.post {
            if (_binding != null) {
                val marginVisibleContent = resources.getDimensionPixelOffset(R.dimen.dp16).toFloat()
                binding.openPanelButton.y = if (::mTableTournament.isInitialized && mTableTournament.videoChatEnabled && isTablette())
                    (binding.ktgameGameLayout.height.toFloat() - binding.openPanelButton.height.toFloat() - marginVisibleContent)
                else if (binding.ktgameCenterBidsLayout.y + binding.ktgameCenterBidsLayout.measuredHeight == 0f || isTablette() || mIsReviewMode) {
                    (binding.ktgameGameLayout.height.toFloat() * 3f / 4f)
                } else (binding.ktgameCenterBidsLayout.y + binding.ktgameCenterBidsLayout.measuredHeight + marginVisibleContent)

                binding.openPanelButton.x = binding.ktgameGameLayout.width.toFloat() - binding.openPanelButton.width.toFloat()
                binding.openPanelButton.visibility = openPanelButtonVisibility

                updateVideoButtonPosition()
            }
        }
    }

    private fun closePanel() {
        if (panelFinishOpen) {
            binding.viewPanel.ktgameRightPanel.animate().translationXBy(mRightPanelWidth).setDuration(250)
            binding.openPanelButton.animate().translationXBy(mRightPanelWidth).setDuration(250).withEndAction {
                if (_binding != null) {
                    binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.visibility = View.INVISIBLE
                    if (!mIsReviewMode && (!isMiniBridge || mGameState != 1)) binding.viewPanel.ktgameLastTrickLayout.visibility = View.VISIBLE
                }
            }
            binding.openPanelButtonImage.animate().rotationBy(180f).setDuration(250)
            zoomPanelBid(null)
            mIsPanelOpen = false
            if (!isTablette() && ::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                binding.viewPanelVideo.videoPanelLayout.animate()
                    .translationXBy(resources.getDimensionPixelSize(R.dimen.dp48).toFloat())
                    .setDuration(250)
            }
        }
    }

    private fun openPanel(seeDecisionTable: Boolean = false) {
        if (panelVideoFinishOpen) {
            panelFinishOpen = false
            binding.viewPanel.ktgameRightPanel.animate().translationXBy(-mRightPanelWidth).setDuration(250).withEndAction {
                    panelFinishOpen = true
                }
            binding.openPanelButton.animate().translationXBy(-mRightPanelWidth).setDuration(250)
            binding.openPanelButtonImage.animate().rotationBy(180f).setDuration(250)
            binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.visibility = if(seeDecisionTable) View.VISIBLE else View.GONE

            if (seeDecisionTable) {
                handler.postDelayed({
                    if (_binding != null) {
                        binding.viewPanel.ktgamePanelMainScrollview.post {
                            if (_binding != null) {
                                binding.viewPanel.ktgamePanelMainScrollview.smoothScrollTo(0, binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableTitleTv.top)
                            }
                        }
                    }
                }, 250)
            }
            mIsPanelOpen = true
            if (::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                if (mIsVideoPanelOpen){
                    toggleVideoPanel()
                }else if (!isTablette())  {
                    binding.viewPanelVideo.videoPanelLayout.animate()
                        .translationXBy(-resources.getDimensionPixelSize(R.dimen.dp48).toFloat())
                        .setDuration(250)
                }
            }
        }
    }

    companion object
}
