/*
 * Copies the String held in a shared reference into the text view, if there is one.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

internal fun updateText(textView: AppCompatTextView?, value: Ref.ObjectRef<Any?>) {
    textView?.text = value.element as String
}
