package com.privoza.delta.common.util

import android.widget.EditText

/**
 * Empties the field; a missing field (null) is passed over. The field's text watchers see the
 * change like any other edit.
 */
fun clearEditTextQuietly(editText: EditText?) {
    editText?.text?.clear()
}
