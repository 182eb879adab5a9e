package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView

/**
 * Implements each listener interface so this one activity instance can be handed as the callback
 * to its click views, dialog fragments, shared-preference changes, text-to-speech init, video view
 * and mini-bridge lesson and contract views.
 */
class KTGameActivity : FunBridgeActivity()
    , View.OnClickListener
    , SharedPreferences.OnSharedPreferenceChangeListener
    , ArgineAdviceDialogFragment.OnCompleteListener
    , TextToSpeech.OnInitListener
    , GameResultDialogFragment.OnGameResultListener
    , ClaimRequestDialogFragment.OnClaimClickListener
    , AgoraView.OnVideoClickListener
    , GenericDialogFragment.OnClickListener
    , MiniBridgeLessonView.MiniBridgeLessonListener
    , MiniBridgeContractResponseView.MiniBridgeContractResponseListener
{
}
