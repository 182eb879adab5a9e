package com.seldalin.funbridge.screens;

import androidx.fragment.app.Fragment;

/**
 * Developer test screen opened for SCREEN.TEST by MenusActivity.execSwitchContent. Nothing in the
 * program switches to it; it shows an empty screen.
 */
public class TestScreen extends Fragment {
}
