package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.text.TextWatcher
import androidx.fragment.app.Fragment
import watchers.CommuneTextWatcher

/** What the question screens share. */
object MainFragment {
    /** Keeps the progenitor name as it is typed, as the session's first input. */
    class TextWatcherCustom(fragment: Fragment) : TextWatcher by CommuneTextWatcher(1, fragment)
}
