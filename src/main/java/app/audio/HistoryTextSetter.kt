/*
 * Puts the string form of the referenced object into the text view, if one is given.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.internal.Ref

internal fun setHistoryText(
    textView: AppCompatTextView?,
    dateRef: Ref.ObjectRef<*>
) {
    textView?.setText(dateRef.element.toString())
}
