/*
 * Writes the shared Ref holder's current string into the text view, if present.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

class SetTextCoroutine2(private val view: AppCompatTextView?, private val str: Ref.ObjectRef<String>) {
    fun setText(){
        view?.setText(str.element.toString())
    }
}
