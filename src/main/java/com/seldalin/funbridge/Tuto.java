/*
 * Steps the user through a four-page tutorial held in a ViewFlipper, moved by the next and
 * previous buttons or by horizontal flings. currentPage is the only navigation state: next and
 * previous change it and set the flip animations, then call afficheCurrentPage, which clamps the
 * page and syncs the buttons, displayed child, progress widget and "page N/4" label. Closing the
 * dialog or reaching the last page saves "hasShownTuto" to preferences. Two buttons hand off
 * elsewhere: one sends a create-account message to the parent's handler, and the other sends a
 * trial login request through Communicator.
 */
package com.seldalin.funbridge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cache.CacheSerie;

import common.Communicator;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TutoAvancement;
import common.URL;
import common.Utils;

import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

import responses.LoginTrialResponse;

public class Tuto extends FunBridgeDialogFragment implements GestureDetector.OnGestureListener {

    private ViewFlipper flipper;
    private View next;
    private View previous;
    /**
     * Index of the displayed page, kept within 0 to 3 by afficheCurrentPage.
     */
    private int currentPage = 0;
    private TutoAvancement avancement;
    private GestureDetector gestureScanner;
    private TextView textAvancement;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.tuto, container, false);
        global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // commit writes the flag synchronously, before the dialog is dismissed.
                getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putBoolean("hasShownTuto", true).commit();
                dismiss();
            }
        });
        flipper = (ViewFlipper)global.findViewById(R.id.tuto_viewFlipper);
        // Touches on the flipper go to gestureScanner, which is created further down; touches
        // arrive only after onCreateView returns, so it is set by then.
        flipper.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }
        });
        next = global.findViewById(R.id.tuto_next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                next();
            }
        });
        previous = global.findViewById(R.id.tuto_previous);
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                previous();
            }
        });
        gestureScanner = new GestureDetector(this);
        avancement = (TutoAvancement)global.findViewById(R.id.tuto_tutoAvancement1);
        textAvancement = (TextView)global.findViewById(R.id.tuto_textavancement);

        global.findViewById(R.id.tuto_createaccount).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Posts INTERNAL_CREATE_ACCOUNT by ordinal to the parent's handler and closes the
                // tutorial; the account flow is left to that handler.
                getParent().getHandler().sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_CREATE_ACCOUNT.ordinal());
                dismiss();
            }
        });
        ImageView serie = (ImageView)global.findViewById(R.id.tuto3_serie);
        CacheSerie.loadBitmap(getActivity(), "S01", serie, true);
        ImageView tdj = (ImageView)global.findViewById(R.id.tuto3_tdj);
        // SRC_IN paints the tint over the icon's opaque pixels only, keeping its shape.
        tdj.setColorFilter(getResources().getColor(R.color.FunBridgeBleuClair), PorterDuff.Mode.SRC_IN);
        ImageView training = (ImageView)global.findViewById(R.id.tuto3_training);
        training.setColorFilter(getResources().getColor(R.color.FunBridgeJaune), PorterDuff.Mode.SRC_IN);

        global.findViewById(R.id.tuto_trial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                // versionName stays "" when the package lookup throws, and the request is still
                // sent.
                String versionName = "";
                try {
                    versionName = _mContext.getPackageManager().getPackageInfo(_mContext.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.putString("clientVersion", versionName);
                data.putString("deviceID", Utils.getDeviceID(getActivity()));
                data.putString("deviceType","android");
                // Sends the default locale's language code in lower case, for example "fr".
                data.putString("lang", Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()));
                Communicator<LoginTrialResponse> com = new Communicator<>(
                        false, data,
                        getParent().getHandler(), URL.Url.LOGINTRIAL,
                        INTERNAL_MESSAGES.LOGIN_TRIAL,
                        getActivity(),
                        new TypeReference<Response<LoginTrialResponse>>() {}
                );
                // The reply arrives at the parent's handler as LOGIN_TRIAL; the tutorial stays
                // open.
                com.start();

            }
        });

        afficheCurrentPage();
        return global;
    }
    /**
     * The animations are set before the page changes so that setDisplayedChild in
     * afficheCurrentPage uses them.
     */
    private void next() {
        currentPage++;
        flipper.setInAnimation(getActivity(), R.anim.flipinprevious);
        flipper.setOutAnimation(getActivity(), R.anim.flipoutprevious);
        afficheCurrentPage();

    }
    private void previous() {
        currentPage--;
        flipper.setInAnimation(getActivity(), R.anim.flipinnext);
        flipper.setOutAnimation(getActivity(), R.anim.flipoutnext);
        afficheCurrentPage();
    }
    /**
     * Clamps currentPage, so previous on page 0 goes to -1 and back to 0, leaving the display
     * unchanged. Page 0 disables previous; page 3 disables next and records that the tutorial has
     * been seen.
     */
    private void afficheCurrentPage() {
        if (currentPage<0)
            currentPage = 0;
        if (currentPage>3)
            currentPage = 3;
        if (currentPage==0) {
            previous.setEnabled(false);
            previous.setBackgroundResource(R.drawable.rectangle_gris_with_shadow);
        }
        else {
            previous.setEnabled(true);
            previous.setBackgroundResource(R.drawable.rectangle_grisfonce_with_shadow);
        }
        if (currentPage==3) {
            getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putBoolean("hasShownTuto", true).commit();
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.rectangle_gris_with_shadow);
        }

        else {
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.rectangle_grisfonce_with_shadow);
        }
        flipper.setDisplayedChild(currentPage);
        avancement.setAvancement(currentPage);
        // For example, index 2 shows the page string followed by " 3/4".
        textAvancement.setText(getString(R.string.page)+" "+(currentPage+1)+"/4");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, which is why it follows directly after the
        // base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {

        // Returning true claims the down event, so the flipper keeps receiving the move and up
        // events that onFling needs.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        boolean handle = false;
        // A negative horizontal velocity moves to the next page and a positive one to the
        // previous. A fling at either end page is still reported as handled without moving, and
        // zero velocity returns false.
        if( velocityX < 0 ) {
            if (currentPage!=3)
                next();
            handle = true;
        } else if( velocityX > 0 ) {
            if (currentPage!=0)
                previous();
            handle = true;
        }

        return handle;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
