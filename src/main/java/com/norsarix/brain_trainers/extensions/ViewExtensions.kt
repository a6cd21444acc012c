package com.norsarix.brain_trainers.extensions

import android.os.Build
import android.text.Html
import android.widget.TextView

/**
 * API 24 and above use the compact flag; older versions call the single-argument fromHtml.
 */
fun TextView.setHtmlText(html: String?) {
    val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(html)
    }

    this.text = htmlText
}
