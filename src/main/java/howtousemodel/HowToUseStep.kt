package howtousemodel

/** One card of the how-to-use list: texts, the two bullet numbers, its tint and its picture (0: none). */
class HowToUseStep(
    @JvmField val heading: String,
    @JvmField val detail1: String,
    @JvmField val detail2: String,
    @JvmField val detailNum1: String,
    @JvmField val detailNum2: String,
    @JvmField val color: String,
    @JvmField val image: Int
)
