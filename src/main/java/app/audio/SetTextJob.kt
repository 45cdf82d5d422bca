/*
 * Copies the referenced string onto the label, skipping a null label.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

fun setTextJob(

    label: AppCompatTextView?,

    textRef: Ref.ObjectRef<String>

){

    label?.text = textRef.element.toString()
}
