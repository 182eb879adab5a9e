package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.os.Build
import android.speech.tts.TextToSpeech
import android.view.View
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.signalement.Convertion
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.ChatMessage
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.EventField
import com.seldalin.funbridge.webservices.GameDeal
import com.seldalin.funbridge.webservices.GamePlayerEvent
import com.seldalin.funbridge.webservices.PlayerInfo
import com.seldalin.funbridge.webservices.TableGame
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.TimerEvent

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener
{
    private var mIsMultiplayerResume:Boolean = false

    private var mTts: TextToSpeech? = null
    // Holds the status passed to onInit. -1 means the engine has not reported yet.
    private var mStatusTTS = -1

    // 'X' stands for a seat that is not yet known. Code that maps seats relative to the local
    // player checks for it first.
    private var mMyPosition:Char = 'X'
    internal var mGameState:Int = 1
    private lateinit var mTableTournament:TableTournament

    private var mArgineAdviceDialoFragment: ArgineAdviceDialogFragment? = null
    private var mIsPanelOpen:Boolean = false
    private var mCategoryId:Long = 0

    private var playerID:Long = -1

    private fun handleChatroomReplacement(){
        // When the table has moved to another chatroom, the old conversation fragment is dropped
        // at once with commitNow, so the new one made by initChatFragment never sits beside it
        // under the same "chat" tag. The unread badge is reset with it.
        if(supportFragmentManager.findFragmentByTag("chat")!=null){
            var fragment = supportFragmentManager.findFragmentByTag("chat")as ChatRoomConversationFragment
            if(fragment.mChatRoom.ID != mTableTournament.table.chatroomId){
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                initChatFragment()
                binding.viewPanel.ktgamePanelChatNotif.text ="0"
                binding.viewPanel.ktgamePanelChatNotif.visibility = View.INVISIBLE
            }
        }
    }

    private fun handleChatMessage(eventField:EventField){
        val chatMessage = Utils.deserializeString(eventField.data, ChatMessage::class.java)
        if(chatMessage!= null){
            var chatID = chatMessage.chatroomID
            // Messages from other chatrooms are dropped, so after a table change only the new
            // table's chatroom counts toward the badge.
            if(chatID== mTableTournament.table.chatroomId){
                // The badge only grows while the chat tab cannot be seen, either because the panel
                // is closed or because another tab is showing in it.
                if(!mIsPanelOpen || binding.viewPanel.ktgamePanelTabChat.visibility != View.VISIBLE) {
                    binding.viewPanel.ktgamePanelChatNotif.visibility = View.VISIBLE
                    // Only the first character of the badge text is read, so once it shows "9+"
                    // the parsed count stays 9 and the badge keeps "9+". Any text whose first
                    // character is not a digit throws on toInt().
                    var notifCount = binding.viewPanel.ktgamePanelChatNotif.text.toString()!![0].toString().toInt()
                    // The badge is capped at one digit: after 9 it becomes "9+" rather than 10,
                    // which also keeps the single-character parse above working.
                    if (notifCount == 9) {
                        binding.viewPanel.ktgamePanelChatNotif.text ="9+"
                    }else{
                        binding.viewPanel.ktgamePanelChatNotif.text = (++notifCount).toString()
                    }
                }
            }
        }
    }

    private fun startTimerView(timer: TimerEvent,isDelayAdded:Boolean = false) {
        val playerAvatarPrivateTable =switchCurrentPlayerServer2CurrentPlayerAvatar(timer.position)
        playerAvatarPrivateTable.second.startProgress(timer.startDate, timer.endDate,isDelayAdded)
    }

    private fun updatePlayer(player: GamePlayerEvent) {
        // Category 35 tables take a separate path. There the leader's avatar views open a player
        // picker for empty seats, and the local player's own seat is also pushed to the video
        // view.
        if(mCategoryId == 35L) {
            if (amILeader()) {
                if (player.player != null) {
                    if (player.player!!.playerID == CurrentSession.getPlayerInfo().playerID) {
                        if (isTablette()) {
                            binding.ktgameAgoraBottom.setPosition(player.position.toString())
                        } else {
                            binding.viewPanelVideo.videoPanel4?.setPosition(player.position.toString())
                        }
                    }
                    // In state 3 the leader's views are addressed by the server seat letter as it
                    // is. In every other state the seat is first turned into the table-relative
                    // position.
                    if (mGameState == 3) {
                        getPlayerAvatarPrivateTable(player.position).first.setAvatarImage(player.player)
                        getPlayerAvatarPrivateTable(player.position).second.setPlayerInfo(
                            PlayerInfo(
                                player.player
                            )
                        )
                    } else {
                        val position =
                            switchCurrentPlayerServer2CurrentPlayerTable(player.position)
                        getPlayerAvatarPrivateTable(position).first.setAvatarImage(player.player)
                        getPlayerAvatarPrivateTable(position).second.setPlayerInfo(
                            PlayerInfo(
                                player.player
                            )
                        )
                    }
                } else {
                    // Seat freed while in state 3: the seat view is reset and the multiplayer
                    // start button is hidden.
                    if (mGameState == 3) {
                        getPlayerAvatarPrivateTable(player.position).first.initView()
                        getPlayerAvatarPrivateTable(player.position).second.initView(player.position.toString())
                        binding.ktgameStartMulti.visibility = View.GONE
                    } else {
                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.initView()
                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.initView(
                            player.position.toString()
                        )

                        // An empty seat lets the leader pick a player for that seat. The listener
                        // is set on both the avatar and the name view.
                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.setOnClickListener {
                            showPlayerPickerView(player.position.toString())
                        }

                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.setOnClickListener {
                            showPlayerPickerView(player.position.toString())
                        }
                    }
                }
            } else {
                //PlayerList if I am not the leader
                if (player.player != null) {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.setAvatarImage(
                        player.player
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.initView(
                        player.position.toString(),
                        player.player!!.pseudo,
                        player.player!!.playerID
                    )
                } else {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.initView()
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.initView(
                        player.position.toString()
                    )
                }
            }
        }else{

            if (player.player !=null && player.player!!.playerID == CurrentSession.getPlayerInfo().playerID){
                // The local seat is taken from the first player event that names this player.
                // Later events leave it alone, although findMyPosition can still change it.
                if(mMyPosition == 'X') {
                    mMyPosition = player.position
                }
                binding.ktgameMultiAvatarBottom.setAvatarImage(CurrentSession.getPlayerInfo())
                binding.ktgameMultiNameBottom.setPlayerInfo(CurrentSession.getPlayerInfo())
            }else{
                // Other players' events are ignored until the local seat is known, because the
                // relative avatar mapping depends on mMyPosition.
                if(player.player != null && mMyPosition != 'X') {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.setAvatarImage(
                        player.player
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.removeLoadingAnimator()
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.setPlayerInfo(
                        PlayerInfo(player.player)
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.setPlayerPosition(
                        player.position.toString()
                    )
                }
            }
        }

    }

    private fun updatePlayerTable(table: TableGame) {
        // A table event can come in before the tournament is set. Without this check, the lateinit
        // access below would throw.
        if(!::mTableTournament.isInitialized) {
            return
        }
        mTableTournament.table = table

        // The position must be worked out before the avatars are filled, because the switch
        // helpers place each seat relative to mMyPosition.
        findMyPosition(table)
        if(mCategoryId == 35L) {
            // In category 35 the leader's avatars are laid out by absolute seat letter, but only
            // while mGameState is 3 and no multiplayer game is being resumed. In every other case
            // the whole private layout is rebuilt by initPrivateAvatarNameView.
            if (amILeader() && !mIsMultiplayerResume && mGameState == 3) {
                if (table.playerSouth != null) {
                    getPlayerAvatarPrivateTable('S').first.setAvatarImage(table.playerSouth!!)
                    getPlayerAvatarPrivateTable('S').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('S').second.setPlayerInfo(PlayerInfo(table.playerSouth!!))
                    getPlayerAvatarPrivateTable('S').second.setPlayerPosition("S")
                } else {
                    getPlayerAvatarPrivateTable('S').first.initView()
                    getPlayerAvatarPrivateTable('S').second.initView("S")
                }
                if (table.playerNorth != null) {
                    getPlayerAvatarPrivateTable('N').first.setAvatarImage(table.playerNorth!!)
                    getPlayerAvatarPrivateTable('N').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('N').second.setPlayerInfo(PlayerInfo(table.playerNorth!!))
                    getPlayerAvatarPrivateTable('N').second.setPlayerPosition("N")
                } else {
                    getPlayerAvatarPrivateTable('N').first.initView()
                    getPlayerAvatarPrivateTable('N').second.initView("N")
                }
                if (table.playerEast != null) {
                    getPlayerAvatarPrivateTable('E').first.setAvatarImage(table.playerEast!!)
                    getPlayerAvatarPrivateTable('E').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('E').second.setPlayerInfo(PlayerInfo(table.playerEast!!))
                    getPlayerAvatarPrivateTable('E').second.setPlayerPosition("E")
                } else {
                    getPlayerAvatarPrivateTable('E').first.initView()
                    getPlayerAvatarPrivateTable('E').second.initView("E")
                }
                if (table.playerWest != null) {
                    getPlayerAvatarPrivateTable('W').first.setAvatarImage(table.playerWest!!)
                    getPlayerAvatarPrivateTable('W').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('W').second.setPlayerInfo(PlayerInfo(table.playerWest!!))
                    getPlayerAvatarPrivateTable('W').second.setPlayerPosition("W")
                } else {
                    getPlayerAvatarPrivateTable('W').first.initView()
                    getPlayerAvatarPrivateTable('W').second.initView("W")
                }
            } else {
                initPrivateAvatarNameView()
            }
        }else {
            // Outside category 35, empty seats are left as they are. Only occupied seats are
            // filled, each mapped from its server seat to the view for the local player's point of
            // view.
            val playerSouth = table.playerSouth
            if (playerSouth != null) {
                val avatarPlayerSouth = switchCurrentPlayerServer2CurrentPlayerAvatar('S')
                avatarPlayerSouth.first.setAvatarImage(playerSouth)
                avatarPlayerSouth.first.removeLoadingAnimator()
                avatarPlayerSouth.second.setPlayerInfo(PlayerInfo(playerSouth))
                avatarPlayerSouth.second.setPlayerPosition("S")
            }
            val playerNorth = table.playerNorth
            if (playerNorth != null) {
                val avatarPlayerNorth = switchCurrentPlayerServer2CurrentPlayerAvatar('N')
                avatarPlayerNorth.first.setAvatarImage(playerNorth)
                avatarPlayerNorth.first.removeLoadingAnimator()
                avatarPlayerNorth.second.setPlayerInfo(PlayerInfo(playerNorth))
                avatarPlayerNorth.second.setPlayerPosition("N")
            }
            val playerEast = table.playerEast
            if (playerEast != null) {
                val avatarPlayerEast = switchCurrentPlayerServer2CurrentPlayerAvatar('E')
                avatarPlayerEast.first.setAvatarImage(playerEast)
                avatarPlayerEast.first.removeLoadingAnimator()
                avatarPlayerEast.second.setPlayerInfo(PlayerInfo(playerEast))
                avatarPlayerEast.second.setPlayerPosition("E")
            }
            val playerWest = table.playerWest
            if (playerWest != null) {
                val avatarPlayerWest = switchCurrentPlayerServer2CurrentPlayerAvatar('W')
                avatarPlayerWest.first.setAvatarImage(playerWest)
                avatarPlayerWest.first.removeLoadingAnimator()
                avatarPlayerWest.second.setPlayerInfo(PlayerInfo(playerWest))
                avatarPlayerWest.second.setPlayerPosition("W")
            }
        }
    }

    // Each seat is checked in turn, so if the same player id shows in more than one seat, the last
    // match in the order E, W, N, S wins. When no seat matches, mMyPosition keeps its earlier
    // value.
    private fun findMyPosition (table: TableGame){
        val CURRENT_PLAYER_ID = CurrentSession.getPlayerInfo().playerID

        if (table.playerEast != null) {
            if (table.playerEast!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'E'
            }
        }
        if (table.playerWest != null) {
            if (table.playerWest!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'W'
            }
        }
        if (table.playerNorth != null) {
            if (table.playerNorth!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'N'
            }
        }
        if (table.playerSouth != null) {
            if (table.playerSouth!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'S'
            }
        }
    }
    // Only the field at index 1 is checked, so every event must carry at least two fields or this
    // throws. Events whose TYPE is in this list return false and are not added. Any other TYPE, or
    // a field at index 1 not named "TYPE", returns true.
    private fun shouldAddEvent(e: Event):Boolean{
        return !(e.fields[1].name == "TYPE"
                && (e.fields[1].value == "GAME_LEAVE"
                || e.fields[1].value == "CHANGE_PLAYER_STATUS_2"
                || e.fields[1].value == "ADVICE"
                || e.fields[1].value == "PLAYER"
                || e.fields[1].value == "TABLE"
                || e.fields[1].value == "TIMER_DELAY_ADDED_TO_PLAY"
                || e.fields[1].value == "KICKED_FROM_TABLE"
                || e.fields[1].value == "DISTRIBUTION"
                || e.fields[1].value == "INVITATION_RESPONSE"
                || e.fields[1].value == "GAME_CLAIM_MULTI"
                || e.fields[1].value == "NO_PLAYER_AVAILABLE"
                || e.fields[1].value == "TIMER_TABLE"))
    }

    // Speech plays only when the "playVoices" preference is on and the engine has reported
    // SUCCESS. Since mStatusTTS starts at -1, nothing is spoken before the engine has initialised.
    // QUEUE_ADD queues the text after any speech that is already playing.
    private fun speakText(textToSpeak:String) {
        val settings = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
        val enabled = settings.getBoolean("playVoices", false)
        if (enabled) {
            if(mStatusTTS==TextToSpeech.SUCCESS) {
                // Below API 21, the older speak overload without an utterance id is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mTts?.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null, null)
                } else {
                    mTts?.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null)
                }
            }
        }
    }

    private fun showReportDealView(deal:GameDeal) {
        // Without a tournament there is nothing to report, so the call does nothing.
        if(mTableTournament.tournament!=null) {
                val tournament = mTableTournament.tournament
                // The PBN export is passed whether the tournament's resultType is 2.
                val pbnString = Convertion.dealToPBN(deal, tournament.resultType==2, CurrentSession.getPlayerInfo().pseudo)
                argineReport(CurrentSession.getPlayerInfo().playerID, deal.conventionValue, deal.conventionProfil, tournament.categoryID, tournament.tourIDstr, tournament.currentDealIndex, deal.engineVersion, pbnString, deal.contract, deal.dealIDstr, deal.step, deal.cardsConventionValue, deal.cardsConventionProfil)
        }
    }

    private fun onArgineAdviceReceive(result:String) {
        log("onArgineAdviceReceive($result)")
        // An empty result leaves the advice dialog unchanged, but the advice button is made
        // clickable again on every call, so an empty reply still releases it.
        if(result.isNotEmpty()) {
            if (mArgineAdviceDialoFragment != null) {
                mArgineAdviceDialoFragment!!.setCardBidValue(mGameState ,result)
            }
        }
        binding.ktgameAskArgineAdvice.isClickable = true
    }

}
