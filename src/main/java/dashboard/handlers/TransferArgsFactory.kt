package dashboard.handlers

import android.os.Bundle
import android.os.Parcelable
import java.net.InetAddress

/**
 * Arguments of the transporter screen: this device's address, the peer's address, the peer's
 * name, whether this side is the server (the phone that showed the QR code) and the items to send.
 */
object TransferArgsFactory {
    private const val LOCAL_ADDRESS_KEY = "local_address_extra_key"
    private const val SERVER_ADDRESS_KEY = "remote_address_extra_key"
    private const val DEVICE_NAME_KEY = "remote_device_name_key"
    private const val IS_SERVER_KEY = "is_server_extra_key"
    private const val FILES_KEY = "files_extra_key"

    @JvmStatic
    fun createArgs(local: InetAddress, server: InetAddress, name: String?, isServer: Boolean, list: ArrayList<*>?): Bundle =
        Bundle().apply {
            // Addresses are stored as raw bytes, 4 for IPv4 or 16 for IPv6, and rebuilt without
            // any name lookup.
            putByteArray(LOCAL_ADDRESS_KEY, local.address)
            putByteArray(SERVER_ADDRESS_KEY, server.address)
            putString(DEVICE_NAME_KEY, name)
            putBoolean(IS_SERVER_KEY, isServer)
            // Entries that are not Parcelable are dropped, and a null list is stored as an empty
            // one.
            putParcelableArrayList(FILES_KEY, ArrayList(list.orEmpty().filterIsInstance<Parcelable>()))
        }

    /**
     * A missing key gives null. A byte array whose length is not 4 or 16 makes getByAddress throw
     * UnknownHostException.
     */
    private fun address(bundle: Bundle, key: String): InetAddress? =
        bundle.getByteArray(key)?.let { InetAddress.getByAddress(it) }

    /** This device's address. */
    @JvmStatic
    fun readHostAddress(bundle: Bundle): InetAddress? = address(bundle, LOCAL_ADDRESS_KEY)

    /** The peer's address. */
    @JvmStatic
    fun readServerAddress(bundle: Bundle): InetAddress? = address(bundle, SERVER_ADDRESS_KEY)

    /** The peer's address, to which the transfer connects. */
    @JvmStatic
    fun fromBundle(bundle: Bundle): InetAddress? = readServerAddress(bundle)

    /** This device's address, which the sending side serves its files on. */
    @JvmStatic
    fun getAddress(bundle: Bundle): InetAddress? = readHostAddress(bundle)

    @JvmStatic
    fun readDeviceName(bundle: Bundle): String? = bundle.getString(DEVICE_NAME_KEY)

    @JvmStatic
    fun readFiles(bundle: Bundle): List<Parcelable> =
        @Suppress("DEPRECATION") bundle.getParcelableArrayList<Parcelable>(FILES_KEY).orEmpty()
}
