package app.selection

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * The phone's MediaStore in tests and in the runner (run/AppRunner): one SQLite table per collection (images, video, audio) plus "files", which, as on
 * a phone, also holds every row inserted into the media collections.
 */
class FakeMediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video", "audio", "files")) {
            db.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, mime_type TEXT, date_modified INTEGER)")
        }
        return true
    }

    /**
     * The second path segment names the collection: external/images/media gives images. Anything
     * else, such as external/file, falls to files.
     */
    private fun table(uri: Uri): String = when (uri.pathSegments.getOrNull(1)) {
        "images" -> "images"
        "video" -> "video"
        "audio" -> "audio"
        else -> "files"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)
        val id = db.insert(table, null, values)
        // Media rows are copied into files under files' own _id. The returned URI carries the
        // media table's id, and the two ids can differ.
        if (table != "files") db.insert("files", null, values)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
