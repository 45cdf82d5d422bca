package languages

/** The languages the app offers on the language screen: list id, locale code and native label. */
enum class SupportedLanguage(val id: Int, val code: String, val label: String) {
    /**
     * ids run 0 to 13 in declaration order.
     */
    English(0, "en", "English"),
    Hindi(1, "hi", "हिन्दी"),
    Spanish(2, "es", "Español"),
    French(3, "fr", "Français"),
    German(4, "de", "Deutsch"),
    Portuguese(5, "pt", "Português"),
    Arabic(6, "ar", "العربية"),
    Russian(7, "ru", "Русский"),
    /**
     * "in" is the old ISO code for Indonesian that Java's Locale still uses.
     */
    Indonesian(8, "in", "Bahasa Indonesia"),
    Turkish(9, "tr", "Türkçe"),
    Urdu(10, "ur", "اردو"),
    Japanese(11, "ja", "日本語"),
    Korean(12, "ko", "한국어"),
    Chinese(13, "zh", "中文")
}
