package model

/** One row of the language list. */
data class LanguageItem(
    val id: Int,
    val name: String,
    val code: String,
    var isChecked: Boolean = false,
    val label: String
)
