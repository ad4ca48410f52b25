package app.util

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

import schema.ForeignKeyMapping
import schema.IndexInfo

fun readForeignKeys(cursor: Cursor): List<ForeignKeyMapping> {
    val idColumn = cursor.getColumnIndex("id")
    val seqColumn = cursor.getColumnIndex("seq")
    val fromColumn = cursor.getColumnIndex("from")
    val toColumn = cursor.getColumnIndex("to")

    val foreignKeys = mutableListOf<ForeignKeyMapping>()
    while (cursor.moveToNext()) {
        foreignKeys.add(
            ForeignKeyMapping(
                cursor.getString(fromColumn),
                cursor.getInt(idColumn),
                cursor.getInt(seqColumn),
                cursor.getString(toColumn)
            )
        )
    }

    // Sorting makes the result independent of cursor row order; the order itself comes from
    // ForeignKeyMapping's own comparison.
    return foreignKeys.sorted()
}

fun SupportSQLiteDatabase.readIndexInfo(
    name: String,
    isUnique: Boolean
): IndexInfo? {
    val sql = "PRAGMA index_xinfo(`$name`)"
    return query(sql).use { cursor ->
        val seqnoColumn = cursor.getColumnIndex("seqno")
        val cidColumn = cursor.getColumnIndex("cid")
        val nameColumn = cursor.getColumnIndex("name")
        val descColumn = cursor.getColumnIndex("desc")
        if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1)
            return null

        val columns = java.util.TreeMap<Int, String>()
        val orders = java.util.TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            val cid = cursor.getInt(cidColumn)
            // A negative cid marks the rowid or an expression, not a named table column, so those
            // rows are skipped.
            if (cid < 0)
                continue
            val seqno = cursor.getInt(seqnoColumn)
            val columnName = cursor.getString(nameColumn)
            val order: String = cursor.getInt(descColumn).takeIf { it > 0 }?.let { "DESC" }
                ?: "ASC"

            // Both maps are keyed by seqno, so columns and orders come out in index position order
            // and stay aligned pair by pair.
            columns.put(seqno, columnName)
            orders.put(seqno, order)
        }
        val columnNames = columns.values.toList()
        val orderNames = orders.values.toList()
        IndexInfo(name, isUnique, columnNames, orderNames)
    }
}
