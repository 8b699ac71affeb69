package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.text.Editable
import android.text.TextWatcher
import identification.IdentificationUseCase

/**
 * Writes the RUN of the identification field in its usual form as it is typed (12.345.678-5), as
 * the older flow's field does; the rewrite comes back here unchanged and stops.
 */
class NumberTextWatcher(private val fragment: IdentificationFragment) : TextWatcher {
    private val rules = IdentificationUseCase()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val formatted = rules.format(s.toString())
        if (formatted != s.toString()) s.replace(0, s.length, formatted)
    }
}
