package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
                            SharedPreferences.OnSharedPreferenceChangeListener,
                            ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
                            ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
                            MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    private var isMiniBridge = false
    var mGameState = 1
    private var mIsMultiplayer = false
    private var mMyPosition = 'X'
    private var mDeclarer = 'X'
    private var mTableCenterX = 0f
    private var mTableCenterY = 0f
    private var mTableCenterWidth = 0f
    private var mTableCenterHeight = 0f
    private var mBidsSize = 0f
    private var mScreenWidth = 0
    private var mBidsBorderSpacing = 0

    /**
     * Lays out the four seats around the table rectangle given by mTableCenterX/Y/Width/Height.
     * State 3 places cheat marker, avatar and name from sizes that are already measured. States 0,
     * 1 and 2 resize the avatars and defer placement to posted runnables.
     */
    private fun placeAvatarViews() {
        // This branch reads measuredWidth and measuredHeight directly, so the views must already
        // have been laid out. Otherwise every offset is computed from 0.
        if (this.mGameState == 3) {
            // cheater bottom
            binding.ktgameMultiCheatBottom.x = mScreenWidth / 2f - binding.ktgameMultiCheatBottom.measuredWidth / 2f
            // The marker sits with a third of its height below the table's bottom edge.
            binding.ktgameMultiCheatBottom.y =
                mTableCenterY + mTableCenterHeight - binding.ktgameMultiCheatBottom.measuredHeight * 2 / 3
            // avatar bottom
            binding.ktgameMultiAvatarBottom.x = mScreenWidth / 2f - binding.ktgameMultiAvatarBottom.measuredWidth / 2f
            binding.ktgameMultiAvatarBottom.y =
                mTableCenterY + mTableCenterHeight - binding.ktgameMultiAvatarBottom.measuredHeight * 2 / 3
            // name bottom
            binding.ktgameMultiNameBottom.x =
                mScreenWidth / 2f - binding.ktgameMultiNameBottom.measuredWidth / 2f
            // The name hangs directly under the avatar, so the avatar's y must be assigned before
            // this line.
            binding.ktgameMultiNameBottom.y = binding.ktgameMultiAvatarBottom.y + binding.ktgameMultiAvatarBottom.measuredHeight
            // Showing the view is posted so it becomes visible only after the new x/y have been
            // applied. The _binding check skips the work if the binding was cleared before the
            // runnable ran.
            binding.ktgameMultiNameBottom.post {
                if (_binding != null) binding.ktgameMultiNameBottom.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarBottom.post {
                if (_binding != null) binding.ktgameMultiAvatarBottom.visibility = View.VISIBLE
            }

            // cheat left
            binding.ktgameMultiCheatLeft.x =
                mTableCenterX - binding.ktgameMultiCheatLeft.measuredWidth / 2f
            binding.ktgameMultiCheatLeft.y =
                mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiCheatLeft.measuredHeight / 2f
            // avatar left
            binding.ktgameMultiAvatarLeft.x =
                mTableCenterX - binding.ktgameMultiAvatarLeft.measuredWidth / 2f
            // The avatar is raised by half the name's height so that the avatar and name stack
            // together centred on the table's vertical midpoint.
            binding.ktgameMultiAvatarLeft.y =
                mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiAvatarLeft.measuredHeight / 2f -
                        binding.ktgameMultiNameLeft.measuredHeight / 2f
            // name left
            binding.ktgameMultiNameLeft.x =
                mTableCenterX - binding.ktgameMultiNameLeft.measuredWidth / 2f
            binding.ktgameMultiNameLeft.y = binding.ktgameMultiAvatarLeft.y + binding.ktgameMultiAvatarLeft.measuredHeight
            binding.ktgameMultiNameLeft.post {
                if (_binding != null) binding.ktgameMultiNameLeft.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarLeft.post {
                if (_binding != null) binding.ktgameMultiAvatarLeft.visibility = View.VISIBLE
            }

            // cheat top
            binding.ktgameMultiCheatTop.x = mScreenWidth / 2f - binding.ktgameMultiCheatTop.measuredWidth / 2f
            // The marker is centred on the table's top edge. For example, with mTableCenterY = 300
            // and a height of 60, y = 270.
            binding.ktgameMultiCheatTop.y = mTableCenterY - binding.ktgameMultiCheatTop.measuredHeight / 2f
            // avatar top
            binding.ktgameMultiAvatarTop.x = mScreenWidth / 2f - binding.ktgameMultiAvatarTop.measuredWidth / 2f
            // Two thirds of the avatar sits above the top edge and one third overlaps the table.
            binding.ktgameMultiAvatarTop.y =
                mTableCenterY - binding.ktgameMultiAvatarTop.measuredHeight * 2f / 3f
            // name top
            binding.ktgameMultiNameTop.x =
                mScreenWidth / 2f - binding.ktgameMultiNameTop.measuredWidth / 2f
            binding.ktgameMultiNameTop.y = binding.ktgameMultiAvatarTop.y + binding.ktgameMultiAvatarTop.measuredHeight
            binding.ktgameMultiNameTop.post {
                if (_binding != null) binding.ktgameMultiNameTop.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarTop.post {
                if (_binding != null) binding.ktgameMultiAvatarTop.visibility = View.VISIBLE
            }

            // cheat right
            binding.ktgameMultiCheatRight.x =
                mTableCenterX + mTableCenterWidth - binding.ktgameMultiCheatRight.measuredWidth / 2f
            binding.ktgameMultiCheatRight.y =
                mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiCheatRight.measuredHeight / 2f
            // avatar right
            binding.ktgameMultiAvatarRight.x =
                mTableCenterX + mTableCenterWidth - binding.ktgameMultiAvatarRight.measuredWidth / 2f
            binding.ktgameMultiAvatarRight.y =
                mTableCenterY + mTableCenterHeight / 2f - binding.ktgameMultiAvatarRight.measuredHeight / 2f -
                        binding.ktgameMultiNameRight.measuredHeight / 2f
            // name right
            binding.ktgameMultiNameRight.x =
                mTableCenterX + mTableCenterWidth - binding.ktgameMultiNameRight.measuredWidth / 2f
            binding.ktgameMultiNameRight.y = binding.ktgameMultiAvatarRight.y + binding.ktgameMultiAvatarRight.measuredHeight
            binding.ktgameMultiNameRight.post {
                if (_binding != null) binding.ktgameMultiNameRight.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarRight.post {
                if (_binding != null) binding.ktgameMultiAvatarRight.visibility = View.VISIBLE
            }
        } else if (mGameState == 1 || mGameState == 2 || mGameState == 0) {
            // The same value is used for all four sides, so the avatars get no inner padding.
            val padding = 0
            binding.ktgameMultiNameBottom.setPositionVisibility(View.VISIBLE)
            binding.ktgameMultiNameTop.setPositionVisibility(View.VISIBLE)
            binding.ktgameMultiNameLeft.setPositionVisibility(View.VISIBLE)
            binding.ktgameMultiNameRight.setPositionVisibility(View.VISIBLE)
            // The bids size is computed only once. A value of 0f means it has not been defined
            // yet, and any later call keeps the first result.
            if (mBidsSize == 0f) {
                mBidsSize = defineBidsSize()
            }
            val avatarSize = defineSmallerBidsSize()
            // bottom
            binding.ktgameMultiAvatarBottom.setPadding(padding, padding, padding, padding)
            // The new width and height only take effect in the next layout pass. The positioning
            // code below is therefore posted, so that it reads the resulting measured size.
            binding.ktgameMultiAvatarBottom.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarBottom.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarBottom.x = mTableCenterX
                    binding.ktgameMultiAvatarBottom.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
                    // A second post lets the new x/y apply before visibility changes. Avatars show
                    // only in state 1, and only for multiplayer or mini-bridge. In every other
                    // case they are GONE.
                    binding.ktgameMultiAvatarBottom.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarBottom.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameBottom.post {
                if (_binding != null) {
                    // The name is centred horizontally on the table. For example, with a table at
                    // x = 100, a width of 800 and a name width of 200, x = 100 + 300 = 400.
                    binding.ktgameMultiNameBottom.x = mTableCenterX + (mTableCenterWidth - binding.ktgameMultiNameBottom.measuredWidth) / 2f
                    // The name straddles the table's bottom edge, with half its height above it
                    // and half below.
                    binding.ktgameMultiNameBottom.y = mTableCenterY + mTableCenterHeight - binding.ktgameMultiNameBottom.measuredHeight / 2f
                    binding.ktgameMultiNameBottom.post {
                        // In state 0 names are positioned but never revealed here.
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameBottom.visibility = View.VISIBLE
                        }
                    }
                }
            }

            binding.ktgameMoreTime.setOnClickListener(this)
            binding.ktgameMultiNameBottom.setOnTimerChange { value ->
                if (_binding == null) {
                    return@setOnTimerChange
                }
                // The bottom timer drives the bubble in state 1, and in later states when this
                // seat is not dummy.
                if (mGameState == 1 || (mGameState == 2 && getDummyPlayer(mDeclarer) != mMyPosition)) {
                    // the more-time bubble is shown below the bottom name only for a countdown value of 80
                    binding.ktgameMoreTime.visibility = View.INVISIBLE
                    binding.ktgameMoreTime.post {
                        if (_binding != null) {
                            if (value == 80) {
                                binding.ktgameMoreTime.x = binding.ktgameMultiNameBottom.x + binding.ktgameMultiNameBottom.measuredWidth.toFloat() / 2 - binding.ktgameMoreTime.measuredWidth.toFloat() / 2
                                binding.ktgameMoreTime.y = mTableCenterY + mTableCenterHeight.toFloat() + binding.ktgameMultiNameBottom.measuredHeight.toFloat() / 2
                                binding.ktgameMoreTime.bringToFront()
                                binding.ktgameMoreTime.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            binding.ktgameMultiNameTop.setOnTimerChange { value ->
                if (_binding == null) {
                    return@setOnTimerChange
                }
                // The top timer drives the bubble only outside state 1 and when this seat is
                // declarer. The bubble is still placed under the bottom name.
                if (mGameState != 1 && mDeclarer == mMyPosition) {
                    // the more-time bubble is shown below the bottom name only for a countdown value of 80
                    binding.ktgameMoreTime.visibility = View.INVISIBLE
                    binding.ktgameMoreTime.post {
                        if (_binding != null) {
                            if (value == 80) {
                                binding.ktgameMoreTime.x = binding.ktgameMultiNameBottom.x + binding.ktgameMultiNameBottom.measuredWidth.toFloat() / 2 - binding.ktgameMoreTime.measuredWidth.toFloat() / 2
                                binding.ktgameMoreTime.y = mTableCenterY + mTableCenterHeight.toFloat() + binding.ktgameMultiNameBottom.measuredHeight.toFloat() / 2
                                binding.ktgameMoreTime.bringToFront()
                                binding.ktgameMoreTime.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // left
            binding.ktgameMultiAvatarLeft.setPadding(padding, padding, padding, padding)
            binding.ktgameMultiAvatarLeft.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarLeft.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarLeft.x = mTableCenterX - binding.ktgameMultiAvatarLeft.measuredWidth.toFloat() - mBidsBorderSpacing
                    // measuredWidth stands in for the height because width and height were both
                    // set to avatarSize. This bottom-aligns the avatar with the table's lower
                    // edge.
                    binding.ktgameMultiAvatarLeft.y = mTableCenterY + mTableCenterHeight.toFloat() - binding.ktgameMultiAvatarLeft.measuredWidth.toFloat()
                    binding.ktgameMultiAvatarLeft.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarLeft.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameLeft.post {
                if (_binding != null) {
                    // The view rotates about its centre, so after the -90° turn the text runs
                    // vertically. Centring it by measuredWidth/2 on mTableCenterX puts it over the
                    // left edge.
                    binding.ktgameMultiNameLeft.rotation = -90f
                    binding.ktgameMultiNameLeft.x = mTableCenterX - binding.ktgameMultiNameLeft.measuredWidth.toFloat() / 2
                    binding.ktgameMultiNameLeft.y = (mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiNameLeft.measuredHeight.toFloat() / 2)
                    binding.ktgameMultiNameLeft.post {
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameLeft.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // top
            binding.ktgameMultiAvatarTop.setPadding(padding, padding, padding, padding)
            binding.ktgameMultiAvatarTop.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarTop.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarTop.x = mTableCenterX
                    // The avatar sits fully above the table, separated from it by
                    // mBidsBorderSpacing.
                    binding.ktgameMultiAvatarTop.y = mTableCenterY - binding.ktgameMultiAvatarTop.measuredHeight.toFloat() - mBidsBorderSpacing
                    binding.ktgameMultiAvatarTop.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarTop.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameTop.post {
                if (_binding != null) {
                    binding.ktgameMultiNameTop.x = mTableCenterX + (mTableCenterWidth - binding.ktgameMultiNameTop.measuredWidth) / 2f
                    binding.ktgameMultiNameTop.y = mTableCenterY - binding.ktgameMultiNameTop.measuredHeight / 2f
                    binding.ktgameMultiNameTop.post {
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameTop.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // right
            binding.ktgameMultiAvatarRight.setPadding(padding, padding, padding, padding)
            binding.ktgameMultiAvatarRight.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarRight.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarRight.x = mTableCenterX + mTableCenterWidth.toFloat() + mBidsBorderSpacing
                    // The right avatar is top-aligned with the table, while the left one is
                    // bottom-aligned.
                    binding.ktgameMultiAvatarRight.y = mTableCenterY.toFloat()
                    binding.ktgameMultiAvatarRight.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarRight.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameRight.post {
                if (_binding != null) {
                    // Rotating +90° mirrors the left name. Centring on the right edge uses the
                    // same half-width offset.
                    binding.ktgameMultiNameRight.rotation = 90f
                    binding.ktgameMultiNameRight.x = mTableCenterX + mTableCenterWidth - binding.ktgameMultiNameRight.measuredWidth.toFloat() / 2
                    binding.ktgameMultiNameRight.y = (mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiNameRight.measuredHeight.toFloat() / 2)
                    binding.ktgameMultiNameRight.post {
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameRight.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
