package com.peltelin.driver.msg.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.didi.sdk.business.api.ContextProviderService
import com.google.gson.Gson

/**
 * The home messages, kept in the app's database for the home list: one row per message, with the
 * driver it is for, its type and the message as JSON.
 */
object HomeMsgDb {
    const val DB_NAME = "home_msg.db"
    const val TABLE = "home_msg"

    private var openHelper: Helper? = null

    /** The database of the current application; opened again when the application changes. */
    private val helper: Helper
        get() {
            val context = ContextProviderService.getInstance().appContext
            // The old helper is kept only while the app context object is the same one.
            return openHelper?.takeIf { it.context === context } ?: Helper(context).also { openHelper = it }
        }

    fun save(msg: HomeMsg) {
        val values = ContentValues().apply {
            // Stored beside the JSON so rows can be filtered by driver and type without parsing.
            put("uid", msg.mUid)
            put("type", msg.mType)
            // The whole message is stored, uid and type included, and getAll reads it back from
            // here.
            put("json", Gson().toJson(msg))
            // Milliseconds of the wall clock, used to order the rows.
            put("time", System.currentTimeMillis())
        }
        helper.writableDatabase.insert(TABLE, null, values)
    }

    /** The stored messages, newest first. */
    fun getAll(): List<HomeMsg> {
        val gson = Gson()
        // Rows saved in the same millisecond fall back to insertion order, with the later one
        // first. use closes the cursor even when parsing throws.
        return helper.readableDatabase.query(TABLE, arrayOf("json"), null, null, null, null, "time DESC, _id DESC").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }
                .mapNotNull { gson.fromJson(it, HomeMsg::class.java) }
                .toList()
        }
    }

    fun clearAll() {
        // This removes the messages of every driver, not just the current one.
        helper.writableDatabase.delete(TABLE, null, null)
    }

    private class Helper(val context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // _id autoincrements, so it grows with each insert and breaks ties in time.
            db.execSQL("CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, type INTEGER, json TEXT, time INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
