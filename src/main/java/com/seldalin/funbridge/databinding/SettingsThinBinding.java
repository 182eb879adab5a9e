/*
 * Holds typed references to seventy views of the settings_thin layout plus its root LinearLayout.
 * Callers get an instance in one of two ways: through an inflate method, which builds the tree
 * from R.layout.settings_thin and hands its root to bind, or by calling bind directly on a tree
 * that already exists. bind looks up each view by id in a fixed order and stops at the first one
 * that is absent, reporting it by resource name. Otherwise it passes every found view to the
 * private constructor, which stores them in final fields that never change afterwards.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.CustomViewFlipper;
import com.seldalin.funbridge.viewutils.selector.Selector;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while the seventy
 * child views are public final fields that callers read directly. The constructor is private, so
 * bind is the only way to create an instance and every instance is fully populated.
 */
public final class SettingsThinBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. It is the same object bind searched, cast to
     * LinearLayout, so the layout's top element must be a LinearLayout or bind fails before the
     * constructor runs.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox settingsAlert;

    /**
     * One of three ImageView fields, with settingsCurrentback and settingsCurrentfront; this class
     * only stores the reference and sets no image on it.
     */
    @NonNull
    public final ImageView settingsAlertimage;

    /**
     * One of two SeekBar fields, the other being settingsSaturation; this class sets no range,
     * progress or listener on either, so whatever values they show come from the layout or from
     * the code that reads these fields.
     */
    @NonNull
    public final SeekBar settingsAnimationspeed;

    /**
     * Typed as NexaRegular, whereas the other nine fields whose names have a matching settingsRow
     * field are all CheckBoxes, so code that walks the rows expecting a CheckBox in each must
     * treat this pair apart.
     */
    @NonNull
    public final NexaRegular settingsAutocollecttrickslength;

    @NonNull
    public final CheckBox settingsAutoplaysinglecards;

    /**
     * First of ten RelativeLayout fields numbered 0 to 9, each pairing by index with a
     * settingsBacksNSelector field. The card fields below count from 1 instead, so the third back
     * is settingsBack2 but the third card is settingsCard3; an index shared between the two groups
     * needs shifting by one.
     */
    @NonNull
    public final RelativeLayout settingsBack0;

    @NonNull
    public final RelativeLayout settingsBack1;

    @NonNull
    public final RelativeLayout settingsBack2;

    @NonNull
    public final RelativeLayout settingsBack3;

    @NonNull
    public final RelativeLayout settingsBack4;

    @NonNull
    public final RelativeLayout settingsBack5;

    @NonNull
    public final RelativeLayout settingsBack6;

    @NonNull
    public final RelativeLayout settingsBack7;

    @NonNull
    public final RelativeLayout settingsBack8;

    @NonNull
    public final RelativeLayout settingsBack9;

    /**
     * One of two ScrollView fields, settingsFrontpanel being the other; both are only stored here
     * and are not scrolled or configured by this class.
     */
    @NonNull
    public final ScrollView settingsBackpanel;

    /**
     * Ten Selector fields numbered 0 to 9, matching the settingsBack fields by index; this class
     * only stores each reference.
     */
    @NonNull
    public final Selector settingsBacks0Selector;

    @NonNull
    public final Selector settingsBacks1Selector;

    @NonNull
    public final Selector settingsBacks2Selector;

    @NonNull
    public final Selector settingsBacks3Selector;

    @NonNull
    public final Selector settingsBacks4Selector;

    @NonNull
    public final Selector settingsBacks5Selector;

    @NonNull
    public final Selector settingsBacks6Selector;

    @NonNull
    public final Selector settingsBacks7Selector;

    @NonNull
    public final Selector settingsBacks8Selector;

    @NonNull
    public final Selector settingsBacks9Selector;

    /**
     * One of twelve LinearLayout fields besides the root: this one, settingsFrontzone and the ten
     * settingsRow fields.
     */
    @NonNull
    public final LinearLayout settingsBackzone;

    /**
     * Six RelativeLayout fields numbered 1 to 6. Each index n pairs by name with
     * settingsCardsNSelector and settingsCardsNText, so every card index has three views, against
     * two per back index.
     */
    @NonNull
    public final RelativeLayout settingsCard1;

    @NonNull
    public final RelativeLayout settingsCard2;

    @NonNull
    public final RelativeLayout settingsCard3;

    @NonNull
    public final RelativeLayout settingsCard4;

    @NonNull
    public final RelativeLayout settingsCard5;

    @NonNull
    public final RelativeLayout settingsCard6;

    /**
     * For each card index the selector is declared before the text, the same order bind looks them
     * up and passes them to the constructor. Since the constructor takes many parameters of the
     * same type by position, swapping two of them would still compile and quietly store the wrong
     * view.
     */
    @NonNull
    public final Selector settingsCards1Selector;

    @NonNull
    public final NexaRegular settingsCards1Text;

    @NonNull
    public final Selector settingsCards2Selector;

    @NonNull
    public final NexaRegular settingsCards2Text;

    @NonNull
    public final Selector settingsCards3Selector;

    @NonNull
    public final NexaRegular settingsCards3Text;

    @NonNull
    public final Selector settingsCards4Selector;

    @NonNull
    public final NexaRegular settingsCards4Text;

    @NonNull
    public final Selector settingsCards5Selector;

    @NonNull
    public final NexaRegular settingsCards5Text;

    @NonNull
    public final Selector settingsCards6Selector;

    @NonNull
    public final NexaRegular settingsCards6Text;

    /**
     * A CheckBox like its neighbours in this part of the list; its matching row field is
     * settingsRowConfirmplayedcards, which bind finds later, after every control.
     */
    @NonNull
    public final CheckBox settingsConfirmplayedcards;

    /**
     * Unlike settingsCurrentfront, this ImageView has no companion NexaRegular text field.
     */
    @NonNull
    public final ImageView settingsCurrentback;

    @NonNull
    public final ImageView settingsCurrentfront;

    /**
     * Pairs by name with the ImageView settingsCurrentfront; bind looks it up right after that
     * view because its id, settings_currentfront_text, extends settings_currentfront and so sorts
     * just after it.
     */
    @NonNull
    public final NexaRegular settingsCurrentfrontText;

    /**
     * Field names follow the ids by dropping each underscore and capitalising the next letter:
     * settings_display_south_line becomes settingsDisplaySouthLine, while
     * settings_displaybidsadvices, written without underscores, stays lower case after Display.
     * Renaming an id in the layout therefore renames the field.
     */
    @NonNull
    public final CheckBox settingsDisplaySouthLine;

    /**
     * One of nine CheckBox fields, each with a settingsRow field of the same suffix.
     */
    @NonNull
    public final CheckBox settingsDisplaybidsadvices;

    @NonNull
    public final CheckBox settingsDisplaytotaltricksnumber;

    /**
     * The only CustomViewFlipper; this class stores it without changing which child it shows.
     */
    @NonNull
    public final CustomViewFlipper settingsFlip;

    /**
     * Counterpart of settingsBackpanel, with the same ScrollView type.
     */
    @NonNull
    public final ScrollView settingsFrontpanel;

    /**
     * Counterpart of settingsBackzone; both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout settingsFrontzone;

    @NonNull
    public final CheckBox settingsInvertnorthsouth;

    /**
     * Its id, settings_new_table, contains underscores, so like settingsDisplaySouthLine the field
     * name is split into capitalised words.
     */
    @NonNull
    public final CheckBox settingsNewTable;

    @NonNull
    public final CheckBox settingsPlayerblink;

    /**
     * First of ten LinearLayout row fields. Each shares its suffix with a control field, so
     * callers can reach the row and its control separately.
     */
    @NonNull
    public final LinearLayout settingsRowAlert;

    @NonNull
    public final LinearLayout settingsRowAutocollecttrickslength;

    @NonNull
    public final LinearLayout settingsRowAutoplaysinglecards;

    @NonNull
    public final LinearLayout settingsRowConfirmplayedcards;

    @NonNull
    public final LinearLayout settingsRowDisplaySouthLine;

    @NonNull
    public final LinearLayout settingsRowDisplaybidsadvices;

    @NonNull
    public final LinearLayout settingsRowDisplaytotaltricksnumber;

    @NonNull
    public final LinearLayout settingsRowInvertnorthsouth;

    @NonNull
    public final LinearLayout settingsRowNewTable;

    @NonNull
    public final LinearLayout settingsRowPlayerblink;

    /**
     * Second SeekBar after settingsAnimationspeed; it is looked up after all the row fields
     * because its id sorts after settings_row.
     */
    @NonNull
    public final SeekBar settingsSaturation;

    /**
     * Last field in id order, which the fields, the constructor parameters and the lookups in bind
     * all follow.
     */
    @NonNull
    public final NexaRegular settingsTitle;

    /**
     * Does no checks of its own and relies on bind having rejected every null. It assigns each
     * parameter to the field of the same name, so bind must pass its arguments in exactly this
     * order.
     */
    private SettingsThinBinding(@NonNull LinearLayout rootView, @NonNull CheckBox settingsAlert,
            @NonNull ImageView settingsAlertimage, @NonNull SeekBar settingsAnimationspeed,
            @NonNull NexaRegular settingsAutocollecttrickslength,
            @NonNull CheckBox settingsAutoplaysinglecards, @NonNull RelativeLayout settingsBack0,
            @NonNull RelativeLayout settingsBack1, @NonNull RelativeLayout settingsBack2,
            @NonNull RelativeLayout settingsBack3, @NonNull RelativeLayout settingsBack4,
            @NonNull RelativeLayout settingsBack5, @NonNull RelativeLayout settingsBack6,
            @NonNull RelativeLayout settingsBack7, @NonNull RelativeLayout settingsBack8,
            @NonNull RelativeLayout settingsBack9, @NonNull ScrollView settingsBackpanel,
            @NonNull Selector settingsBacks0Selector, @NonNull Selector settingsBacks1Selector,
            @NonNull Selector settingsBacks2Selector, @NonNull Selector settingsBacks3Selector,
            @NonNull Selector settingsBacks4Selector, @NonNull Selector settingsBacks5Selector,
            @NonNull Selector settingsBacks6Selector, @NonNull Selector settingsBacks7Selector,
            @NonNull Selector settingsBacks8Selector, @NonNull Selector settingsBacks9Selector,
            @NonNull LinearLayout settingsBackzone, @NonNull RelativeLayout settingsCard1,
            @NonNull RelativeLayout settingsCard2, @NonNull RelativeLayout settingsCard3,
            @NonNull RelativeLayout settingsCard4, @NonNull RelativeLayout settingsCard5,
            @NonNull RelativeLayout settingsCard6, @NonNull Selector settingsCards1Selector,
            @NonNull NexaRegular settingsCards1Text, @NonNull Selector settingsCards2Selector,
            @NonNull NexaRegular settingsCards2Text, @NonNull Selector settingsCards3Selector,
            @NonNull NexaRegular settingsCards3Text, @NonNull Selector settingsCards4Selector,
            @NonNull NexaRegular settingsCards4Text, @NonNull Selector settingsCards5Selector,
            @NonNull NexaRegular settingsCards5Text, @NonNull Selector settingsCards6Selector,
            @NonNull NexaRegular settingsCards6Text,
            @NonNull CheckBox settingsConfirmplayedcards, @NonNull ImageView settingsCurrentback,
            @NonNull ImageView settingsCurrentfront,
            @NonNull NexaRegular settingsCurrentfrontText,
            @NonNull CheckBox settingsDisplaySouthLine,
            @NonNull CheckBox settingsDisplaybidsadvices,
            @NonNull CheckBox settingsDisplaytotaltricksnumber,
            @NonNull CustomViewFlipper settingsFlip, @NonNull ScrollView settingsFrontpanel,
            @NonNull LinearLayout settingsFrontzone, @NonNull CheckBox settingsInvertnorthsouth,
            @NonNull CheckBox settingsNewTable, @NonNull CheckBox settingsPlayerblink,
            @NonNull LinearLayout settingsRowAlert,
            @NonNull LinearLayout settingsRowAutocollecttrickslength,
            @NonNull LinearLayout settingsRowAutoplaysinglecards,
            @NonNull LinearLayout settingsRowConfirmplayedcards,
            @NonNull LinearLayout settingsRowDisplaySouthLine,
            @NonNull LinearLayout settingsRowDisplaybidsadvices,
            @NonNull LinearLayout settingsRowDisplaytotaltricksnumber,
            @NonNull LinearLayout settingsRowInvertnorthsouth,
            @NonNull LinearLayout settingsRowNewTable, @NonNull LinearLayout settingsRowPlayerblink,
            @NonNull SeekBar settingsSaturation, @NonNull NexaRegular settingsTitle) {
        // Stored as given, so getRoot returns the top of the very tree the other fields were found
        // in.
        this.rootView = rootView;
        this.settingsAlert = settingsAlert;
        this.settingsAlertimage = settingsAlertimage;
        this.settingsAnimationspeed = settingsAnimationspeed;
        this.settingsAutocollecttrickslength = settingsAutocollecttrickslength;
        this.settingsAutoplaysinglecards = settingsAutoplaysinglecards;
        this.settingsBack0 = settingsBack0;
        this.settingsBack1 = settingsBack1;
        this.settingsBack2 = settingsBack2;
        this.settingsBack3 = settingsBack3;
        this.settingsBack4 = settingsBack4;
        this.settingsBack5 = settingsBack5;
        this.settingsBack6 = settingsBack6;
        this.settingsBack7 = settingsBack7;
        this.settingsBack8 = settingsBack8;
        this.settingsBack9 = settingsBack9;
        this.settingsBackpanel = settingsBackpanel;
        this.settingsBacks0Selector = settingsBacks0Selector;
        this.settingsBacks1Selector = settingsBacks1Selector;
        this.settingsBacks2Selector = settingsBacks2Selector;
        this.settingsBacks3Selector = settingsBacks3Selector;
        this.settingsBacks4Selector = settingsBacks4Selector;
        this.settingsBacks5Selector = settingsBacks5Selector;
        this.settingsBacks6Selector = settingsBacks6Selector;
        this.settingsBacks7Selector = settingsBacks7Selector;
        this.settingsBacks8Selector = settingsBacks8Selector;
        this.settingsBacks9Selector = settingsBacks9Selector;
        this.settingsBackzone = settingsBackzone;
        this.settingsCard1 = settingsCard1;
        this.settingsCard2 = settingsCard2;
        this.settingsCard3 = settingsCard3;
        this.settingsCard4 = settingsCard4;
        this.settingsCard5 = settingsCard5;
        this.settingsCard6 = settingsCard6;
        this.settingsCards1Selector = settingsCards1Selector;
        this.settingsCards1Text = settingsCards1Text;
        this.settingsCards2Selector = settingsCards2Selector;
        this.settingsCards2Text = settingsCards2Text;
        this.settingsCards3Selector = settingsCards3Selector;
        this.settingsCards3Text = settingsCards3Text;
        this.settingsCards4Selector = settingsCards4Selector;
        this.settingsCards4Text = settingsCards4Text;
        this.settingsCards5Selector = settingsCards5Selector;
        this.settingsCards5Text = settingsCards5Text;
        this.settingsCards6Selector = settingsCards6Selector;
        this.settingsCards6Text = settingsCards6Text;
        this.settingsConfirmplayedcards = settingsConfirmplayedcards;
        this.settingsCurrentback = settingsCurrentback;
        this.settingsCurrentfront = settingsCurrentfront;
        this.settingsCurrentfrontText = settingsCurrentfrontText;
        this.settingsDisplaySouthLine = settingsDisplaySouthLine;
        this.settingsDisplaybidsadvices = settingsDisplaybidsadvices;
        this.settingsDisplaytotaltricksnumber = settingsDisplaytotaltricksnumber;
        this.settingsFlip = settingsFlip;
        this.settingsFrontpanel = settingsFrontpanel;
        this.settingsFrontzone = settingsFrontzone;
        this.settingsInvertnorthsouth = settingsInvertnorthsouth;
        this.settingsNewTable = settingsNewTable;
        this.settingsPlayerblink = settingsPlayerblink;
        this.settingsRowAlert = settingsRowAlert;
        this.settingsRowAutocollecttrickslength = settingsRowAutocollecttrickslength;
        this.settingsRowAutoplaysinglecards = settingsRowAutoplaysinglecards;
        this.settingsRowConfirmplayedcards = settingsRowConfirmplayedcards;
        this.settingsRowDisplaySouthLine = settingsRowDisplaySouthLine;
        this.settingsRowDisplaybidsadvices = settingsRowDisplaybidsadvices;
        this.settingsRowDisplaytotaltricksnumber = settingsRowDisplaytotaltricksnumber;
        this.settingsRowInvertnorthsouth = settingsRowInvertnorthsouth;
        this.settingsRowNewTable = settingsRowNewTable;
        this.settingsRowPlayerblink = settingsRowPlayerblink;
        this.settingsSaturation = settingsSaturation;
        // Last of seventy-one assignments; each final field must be assigned exactly once in the
        // constructor or the class will not compile.
        this.settingsTitle = settingsTitle;
    }

    /**
     * Declared to return LinearLayout rather than View; Java allows this narrower return type for
     * an overriding method, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attach. With no parent, the
     * layout_ attributes on the root element cannot be turned into layout parameters, so whatever
     * later adds the root to a parent has to supply them.
     */
    @NonNull
    public static SettingsThinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent should only be true when parent is non-null, because addView is then called
     * on parent directly.
     */
    @NonNull
    public static SettingsThinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false even when the caller asks to attach. With true, LayoutInflater would
        // return the parent instead of the inflated root, and bind would then search and cast the
        // wrong view; parent is still passed so the root gets layout parameters built from it.
        View root = inflater.inflate(R.layout.settings_thin, parent, false);
        if (attachToParent) {
            // Attaches by hand using the layout parameters the inflater already built from parent.
            parent.addView(root);
        }
        // Runs after any attach, so if a view is missing, the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout holding all seventy ids, whether
     * inflated here or elsewhere. It either returns a fully populated binding or throws; it never
     * returns a partial one.
     */
    @NonNull
    public static SettingsThinBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup, never after, because that order is what lets a null
            // result report this lookup's id rather than the one before it.
            id = R.id.settings_alert;
            // findChildViewById is generic in its return type, so the cast to CheckBox happens at
            // this assignment. A view with this id but another type fails here with
            // ClassCastException instead of giving null.
            CheckBox settingsAlert = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id was found under rootView. The break then
            // skips every later lookup and the return, and lands on the exception at the end.
            if (settingsAlert == null) {
                break missingId;
            }

            id = R.id.settings_alertimage;
            ImageView settingsAlertimage = ViewBindings.findChildViewById(rootView, id);
            if (settingsAlertimage == null) {
                break missingId;
            }

            id = R.id.settings_animationspeed;
            SeekBar settingsAnimationspeed = ViewBindings.findChildViewById(rootView, id);
            if (settingsAnimationspeed == null) {
                break missingId;
            }

            id = R.id.settings_autocollecttrickslength;
            NexaRegular settingsAutocollecttrickslength = ViewBindings.findChildViewById(rootView, id);
            if (settingsAutocollecttrickslength == null) {
                break missingId;
            }

            id = R.id.settings_autoplaysinglecards;
            CheckBox settingsAutoplaysinglecards = ViewBindings.findChildViewById(rootView, id);
            if (settingsAutoplaysinglecards == null) {
                break missingId;
            }

            // The ten back lookups run in index order 0 to 9. If both settings_back3 and
            // settings_back7 are absent, only settings_back3 is reported, and fixing it then
            // brings out settings_back7 on the next run.
            id = R.id.settings_back0;
            RelativeLayout settingsBack0 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack0 == null) {
                break missingId;
            }

            id = R.id.settings_back1;
            RelativeLayout settingsBack1 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack1 == null) {
                break missingId;
            }

            id = R.id.settings_back2;
            RelativeLayout settingsBack2 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack2 == null) {
                break missingId;
            }

            id = R.id.settings_back3;
            RelativeLayout settingsBack3 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack3 == null) {
                break missingId;
            }

            id = R.id.settings_back4;
            RelativeLayout settingsBack4 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack4 == null) {
                break missingId;
            }

            id = R.id.settings_back5;
            RelativeLayout settingsBack5 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack5 == null) {
                break missingId;
            }

            id = R.id.settings_back6;
            RelativeLayout settingsBack6 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack6 == null) {
                break missingId;
            }

            id = R.id.settings_back7;
            RelativeLayout settingsBack7 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack7 == null) {
                break missingId;
            }

            id = R.id.settings_back8;
            RelativeLayout settingsBack8 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack8 == null) {
                break missingId;
            }

            id = R.id.settings_back9;
            RelativeLayout settingsBack9 = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack9 == null) {
                break missingId;
            }

            id = R.id.settings_backpanel;
            ScrollView settingsBackpanel = ViewBindings.findChildViewById(rootView, id);
            if (settingsBackpanel == null) {
                break missingId;
            }

            // Selector lookups come only after all ten backs and settings_backpanel, because
            // settings_backs sorts after settings_backpanel.
            id = R.id.settings_backs0_selector;
            Selector settingsBacks0Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks0Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs1_selector;
            Selector settingsBacks1Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks1Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs2_selector;
            Selector settingsBacks2Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks2Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs3_selector;
            Selector settingsBacks3Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks3Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs4_selector;
            Selector settingsBacks4Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks4Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs5_selector;
            Selector settingsBacks5Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks5Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs6_selector;
            Selector settingsBacks6Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks6Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs7_selector;
            Selector settingsBacks7Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks7Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs8_selector;
            Selector settingsBacks8Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks8Selector == null) {
                break missingId;
            }

            id = R.id.settings_backs9_selector;
            Selector settingsBacks9Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsBacks9Selector == null) {
                break missingId;
            }

            // settings_backzone sorts after every settings_backs id, so it is checked only once
            // all ten selectors exist.
            id = R.id.settings_backzone;
            LinearLayout settingsBackzone = ViewBindings.findChildViewById(rootView, id);
            if (settingsBackzone == null) {
                break missingId;
            }

            // The six card containers are all checked before any card selector or text, since
            // settings_card6 sorts before settings_cards1.
            id = R.id.settings_card1;
            RelativeLayout settingsCard1 = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard1 == null) {
                break missingId;
            }

            id = R.id.settings_card2;
            RelativeLayout settingsCard2 = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard2 == null) {
                break missingId;
            }

            id = R.id.settings_card3;
            RelativeLayout settingsCard3 = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard3 == null) {
                break missingId;
            }

            id = R.id.settings_card4;
            RelativeLayout settingsCard4 = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard4 == null) {
                break missingId;
            }

            id = R.id.settings_card5;
            RelativeLayout settingsCard5 = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard5 == null) {
                break missingId;
            }

            id = R.id.settings_card6;
            RelativeLayout settingsCard6 = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard6 == null) {
                break missingId;
            }

            // Selector and text lookups alternate for each card index, so a missing
            // settings_cards2_text is reported before a missing settings_cards3_selector.
            id = R.id.settings_cards1_selector;
            Selector settingsCards1Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards1Selector == null) {
                break missingId;
            }

            id = R.id.settings_cards1_text;
            NexaRegular settingsCards1Text = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards1Text == null) {
                break missingId;
            }

            id = R.id.settings_cards2_selector;
            Selector settingsCards2Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards2Selector == null) {
                break missingId;
            }

            id = R.id.settings_cards2_text;
            NexaRegular settingsCards2Text = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards2Text == null) {
                break missingId;
            }

            id = R.id.settings_cards3_selector;
            Selector settingsCards3Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards3Selector == null) {
                break missingId;
            }

            id = R.id.settings_cards3_text;
            NexaRegular settingsCards3Text = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards3Text == null) {
                break missingId;
            }

            id = R.id.settings_cards4_selector;
            Selector settingsCards4Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards4Selector == null) {
                break missingId;
            }

            id = R.id.settings_cards4_text;
            NexaRegular settingsCards4Text = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards4Text == null) {
                break missingId;
            }

            id = R.id.settings_cards5_selector;
            Selector settingsCards5Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards5Selector == null) {
                break missingId;
            }

            id = R.id.settings_cards5_text;
            NexaRegular settingsCards5Text = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards5Text == null) {
                break missingId;
            }

            id = R.id.settings_cards6_selector;
            Selector settingsCards6Selector = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards6Selector == null) {
                break missingId;
            }

            id = R.id.settings_cards6_text;
            NexaRegular settingsCards6Text = ViewBindings.findChildViewById(rootView, id);
            if (settingsCards6Text == null) {
                break missingId;
            }

            // From here on, the controls are checked in id order, ahead of every row layout.
            id = R.id.settings_confirmplayedcards;
            CheckBox settingsConfirmplayedcards = ViewBindings.findChildViewById(rootView, id);
            if (settingsConfirmplayedcards == null) {
                break missingId;
            }

            id = R.id.settings_currentback;
            ImageView settingsCurrentback = ViewBindings.findChildViewById(rootView, id);
            if (settingsCurrentback == null) {
                break missingId;
            }

            id = R.id.settings_currentfront;
            ImageView settingsCurrentfront = ViewBindings.findChildViewById(rootView, id);
            if (settingsCurrentfront == null) {
                break missingId;
            }

            // Checked right after settings_currentfront because its id extends that one.
            id = R.id.settings_currentfront_text;
            NexaRegular settingsCurrentfrontText = ViewBindings.findChildViewById(rootView, id);
            if (settingsCurrentfrontText == null) {
                break missingId;
            }

            // settings_display_south_line comes before settings_displaybidsadvices because the
            // underscore sorts before the letter b.
            id = R.id.settings_display_south_line;
            CheckBox settingsDisplaySouthLine = ViewBindings.findChildViewById(rootView, id);
            if (settingsDisplaySouthLine == null) {
                break missingId;
            }

            id = R.id.settings_displaybidsadvices;
            CheckBox settingsDisplaybidsadvices = ViewBindings.findChildViewById(rootView, id);
            if (settingsDisplaybidsadvices == null) {
                break missingId;
            }

            id = R.id.settings_displaytotaltricksnumber;
            CheckBox settingsDisplaytotaltricksnumber = ViewBindings.findChildViewById(rootView, id);
            if (settingsDisplaytotaltricksnumber == null) {
                break missingId;
            }

            // The flipper lookup follows the same rules as the rest; a view with this id of
            // another type fails with ClassCastException here.
            id = R.id.settings_flip;
            CustomViewFlipper settingsFlip = ViewBindings.findChildViewById(rootView, id);
            if (settingsFlip == null) {
                break missingId;
            }

            id = R.id.settings_frontpanel;
            ScrollView settingsFrontpanel = ViewBindings.findChildViewById(rootView, id);
            if (settingsFrontpanel == null) {
                break missingId;
            }

            id = R.id.settings_frontzone;
            LinearLayout settingsFrontzone = ViewBindings.findChildViewById(rootView, id);
            if (settingsFrontzone == null) {
                break missingId;
            }

            id = R.id.settings_invertnorthsouth;
            CheckBox settingsInvertnorthsouth = ViewBindings.findChildViewById(rootView, id);
            if (settingsInvertnorthsouth == null) {
                break missingId;
            }

            id = R.id.settings_new_table;
            CheckBox settingsNewTable = ViewBindings.findChildViewById(rootView, id);
            if (settingsNewTable == null) {
                break missingId;
            }

            id = R.id.settings_playerblink;
            CheckBox settingsPlayerblink = ViewBindings.findChildViewById(rootView, id);
            if (settingsPlayerblink == null) {
                break missingId;
            }

            // The ten row lookups come after every control they pair with, so if a layout lacks
            // both a row and its control, the control is the one reported.
            id = R.id.settings_row_alert;
            LinearLayout settingsRowAlert = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowAlert == null) {
                break missingId;
            }

            id = R.id.settings_row_autocollecttrickslength;
            LinearLayout settingsRowAutocollecttrickslength = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowAutocollecttrickslength == null) {
                break missingId;
            }

            id = R.id.settings_row_autoplaysinglecards;
            LinearLayout settingsRowAutoplaysinglecards = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowAutoplaysinglecards == null) {
                break missingId;
            }

            id = R.id.settings_row_confirmplayedcards;
            LinearLayout settingsRowConfirmplayedcards = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowConfirmplayedcards == null) {
                break missingId;
            }

            id = R.id.settings_row_display_south_line;
            LinearLayout settingsRowDisplaySouthLine = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowDisplaySouthLine == null) {
                break missingId;
            }

            id = R.id.settings_row_displaybidsadvices;
            LinearLayout settingsRowDisplaybidsadvices = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowDisplaybidsadvices == null) {
                break missingId;
            }

            id = R.id.settings_row_displaytotaltricksnumber;
            LinearLayout settingsRowDisplaytotaltricksnumber = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowDisplaytotaltricksnumber == null) {
                break missingId;
            }

            id = R.id.settings_row_invertnorthsouth;
            LinearLayout settingsRowInvertnorthsouth = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowInvertnorthsouth == null) {
                break missingId;
            }

            id = R.id.settings_row_new_table;
            LinearLayout settingsRowNewTable = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowNewTable == null) {
                break missingId;
            }

            id = R.id.settings_row_playerblink;
            LinearLayout settingsRowPlayerblink = ViewBindings.findChildViewById(rootView, id);
            if (settingsRowPlayerblink == null) {
                break missingId;
            }

            // Checked after all rows because settings_saturation sorts after settings_row.
            id = R.id.settings_saturation;
            SeekBar settingsSaturation = ViewBindings.findChildViewById(rootView, id);
            if (settingsSaturation == null) {
                break missingId;
            }

            // Last lookup; control reaches the return only when this one succeeds too.
            id = R.id.settings_title;
            NexaRegular settingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingsTitle == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all seventy lookups. A root of
            // another type therefore passes every lookup and then fails with ClassCastException,
            // not with the missing-view exception.
            return new SettingsThinBinding((LinearLayout) rootView, settingsAlert, settingsAlertimage,
                    settingsAnimationspeed, settingsAutocollecttrickslength,
                    settingsAutoplaysinglecards, settingsBack0, settingsBack1, settingsBack2,
                    settingsBack3, settingsBack4, settingsBack5, settingsBack6, settingsBack7,
                    settingsBack8, settingsBack9, settingsBackpanel, settingsBacks0Selector,
                    settingsBacks1Selector, settingsBacks2Selector, settingsBacks3Selector,
                    settingsBacks4Selector, settingsBacks5Selector, settingsBacks6Selector,
                    settingsBacks7Selector, settingsBacks8Selector, settingsBacks9Selector,
                    settingsBackzone, settingsCard1, settingsCard2, settingsCard3, settingsCard4,
                    settingsCard5, settingsCard6, settingsCards1Selector, settingsCards1Text,
                    settingsCards2Selector, settingsCards2Text, settingsCards3Selector,
                    settingsCards3Text, settingsCards4Selector, settingsCards4Text,
                    settingsCards5Selector, settingsCards5Text, settingsCards6Selector,
                    settingsCards6Text, settingsConfirmplayedcards, settingsCurrentback,
                    settingsCurrentfront, settingsCurrentfrontText, settingsDisplaySouthLine,
                    settingsDisplaybidsadvices, settingsDisplaytotaltricksnumber, settingsFlip,
                    settingsFrontpanel, settingsFrontzone, settingsInvertnorthsouth,
                    settingsNewTable, settingsPlayerblink, settingsRowAlert,
                    settingsRowAutocollecttrickslength, settingsRowAutoplaysinglecards,
                    settingsRowConfirmplayedcards, settingsRowDisplaySouthLine,
                    settingsRowDisplaybidsadvices, settingsRowDisplaytotaltricksnumber,
                    settingsRowInvertnorthsouth, settingsRowNewTable, settingsRowPlayerblink,
                    settingsSaturation, settingsTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, so a missing settings_back3 gives a message ending in
        // id/settings_back3. This local shares its name with the block label, which Java keeps in
        // a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A plain NullPointerException rather than a layout-specific type, so callers wanting to
        // handle a missing view from bind or inflate have to catch this type; the message is the
        // only place the failing id appears.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
