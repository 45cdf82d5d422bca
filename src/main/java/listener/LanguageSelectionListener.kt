package listener

/** Told the locale code of the row the user picked on the language screen. */
interface LanguageSelectionListener {
    /**
     * value is the picked row's code; LanguageAdapter calls this only after re-ticking the list.
     */
    fun onLanguageSelected(value: String)
}
