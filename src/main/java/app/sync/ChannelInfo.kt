package app.sync

/**
 * One transferred file as stored in the history JSON; type is the file extension, transferType
 * "send" or "receive".
 */
data class ChannelInfo @JvmOverloads constructor(
    @JvmField val title: String? = null,
    @JvmField val fileSize: Long? = null,
    @JvmField val filePath: String? = null,
    @JvmField val type: String? = null,
    @JvmField val transferType: String? = null,
    @JvmField val completed: String? = "yes"
)
