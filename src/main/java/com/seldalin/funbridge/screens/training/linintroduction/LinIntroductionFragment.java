/*
 * Shows the introduction text for one LIN deal as a full-screen dialog fragment. onViewCreated
 * reads the deal and an optional link and dialog flag from the arguments. It builds an asset path
 * from the deal and the language, parses that file into key/value pairs and hands them to a
 * LinIntroductionAdapter in a vertical RecyclerView. Cancel, back and the adapter button all
 * report to the target fragment through onActivityResult: 123 for a close and 124 for the adapter
 * button. They then pop the back stack, except that cancel in dialog mode only dismisses.
 */
package com.seldalin.funbridge.screens.training.linintroduction;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.training.LinMenuFragment;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LinIntroductionFragment extends FunBridgeDialogFragment implements LinIntroductionAdapter.Listener {

    @BindView(R.id.cancel)
    ImageViewButton cancelButton;

    @BindView(R.id.fragment_lin_intro_recycler)
    RecyclerView mRecycler;

    private Unbinder unbinder;

    /**
     * Key/value pairs from the intro file, in file order; onViewCreated replaces this list with
     * the parsed result.
     */
    private List<Pair<String, String>> mInstructionList = new ArrayList<>();
    private LINdonne mDonne;
    /**
     * Read from the "dialogMode" argument and false by default; it selects a close icon plus
     * dismiss, or a back arrow plus back-stack pop.
     */
    private boolean dialogMode = false;

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public void refreshParentState() {
        // Only a MenusActivity host is adjusted; with any other parent this method has no effect.
        if(getParent() instanceof MenusActivity){
            MenusActivity activity = (MenusActivity)getParent();
            activity.setHamburgerVisible(false);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(false);
            activity.set_currentTab(SCREEN.LIN_INTRODUCTION);
        }
    }

    /**
     * Stores the deal under "linDonne", the key onViewCreated reads; "dialogMode" and
     * "args_lin_button" are not set here, so they keep their defaults unless the caller adds them.
     */
    public static LinIntroductionFragment newInstance(LINdonne donne){
        LinIntroductionFragment fragment  = new LinIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("linDonne", donne);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lin_introduction,container,false);
        // Fills cancelButton and mRecycler through the generated binding; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String linLink = null;
        // Récuperer la donne courante
        if(getArguments() != null){
            if(getArguments().getSerializable("linDonne") != null)
                mDonne = (LINdonne)getArguments().getSerializable("linDonne");
            if(getArguments().getSerializable("args_lin_button") != null)
                linLink = getArguments().getString("args_lin_button");
            dialogMode = getArguments().getBoolean("dialogMode", false);
        }

        // Must run after dialogMode is read, because the icon and tint depend on it.
        updateCancelBtn();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelBtnClicked();
            }
        });

        // parse file
        String path = getIntroPath(mDonne);
        // On a read failure parseFile returns whatever it collected, possibly an empty list, so
        // the list simply shows fewer rows.
        mInstructionList = parseFile(path);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        LinIntroductionAdapter adapter = new LinIntroductionAdapter(getContext(), this, mInstructionList, linLink);
        mRecycler.setAdapter(adapter);
        splashOFF();
    }

    private void updateCancelBtn(){
        int resId = dialogMode ? R.drawable.close : R.drawable.arrow_back;
        cancelButton.setImageResource(resId);
        int colorId = dialogMode ? R.color.White : R.color.tintBlack;
        // MULTIPLY tints the icon: white in dialog mode, black otherwise.
        cancelButton.setColorFilter(ContextCompat.getColor(getContext(), colorId), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void onCancelBtnClicked(){
        // Clicks are ignored once the fragment is no longer added to an activity.
        if(isAdded()) {
            if (dialogMode) {
                dismiss();
            } else {
                Intent data = new Intent(getContext(), LinMenuFragment.class);
                // Result code 123 means a plain close; onAdapterButtonClicked sends 124 so the
                // target can tell the two apart.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 123, data);
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Back is always consumed and always reports 123, whatever the dialogMode setting.
     */
    @Override
    public boolean onBackPressed() {
        // Signaler ok au frament parent
        Intent data = new Intent(getContext(), LinMenuFragment.class);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 123, data);

        getFragmentManager().popBackStack();
        return true;
    }

    /**
     * Reads a UTF-8 asset and keeps each line of the form key=value as a pair.
     */
    private List<Pair<String, String>> parseFile(String path){
        List<Pair<String, String>> result = new ArrayList<>();
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            stream = getContext().getAssets().open(path);

            reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    String line;
            while((line = reader.readLine()) != null){
                // Blank lines are skipped; a line with no '=' yields one piece and is dropped by
                // the length check below.
                if("".equals(line)) continue;
                // A limit of 2 keeps later '=' signs in the value, so "a=b=c" becomes ("a",
                // "b=c").
                String[] splited = line.split("=", 2);
                if(splited.length > 1 && splited[0] != null && splited[1] != null){
                    result.add(new Pair<String, String>(splited[0],splited[1]));
                }
            }
        } catch (IOException e) {
            Log.e(LinIntroductionFragment.class.getName(), e.getMessage());
        }
        finally {
            // Closing the BufferedReader also closes the wrapped stream; the second close covers
            // the case where the reader was never created.
            try {
                if (reader != null)
                    reader.close();
                if(stream != null)
                    stream.close();
            } catch (IOException e) {
                Log.e(LinIntroductionFragment.class.getName(),e.getMessage());
            }
        }
        return result;
    }

    public String getIntroPath(LINdonne donne){
        // Trace: SBx "S", language "EN", introFileName "f.txt" gives "lin/S/S-EN/f.txt".
        String tintroPath = "lin/"+donne.SBx+"/"+donne.SBx+"-";
        // Falls back to "EN" when detached; otherwise the localized lin_lang string picks the
        // language folder.
        String lang = getContext() == null ? "EN" : getContext().getString(R.string.lin_lang);
        tintroPath += lang ;
        tintroPath += "/";
        tintroPath += donne.introFileName;
        return tintroPath;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onAdapterButtonClicked() {
        Intent data = new Intent(getContext(), LinMenuFragment.class);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 124, data);

        getFragmentManager().popBackStack();
    }
}
