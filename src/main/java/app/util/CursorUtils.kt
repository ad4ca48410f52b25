/*
 * Holds overflow-checked int addition and a query helper that runs a query on the WorkDatabase.
 * When a windowed cursor's current window holds fewer rows than its count, the helper copies every
 * row into an in-memory MatrixCursor and closes the original; otherwise it hands back the original
 * cursor as is.
 */
package app.util

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import androidx.work.impl.WorkDatabase

fun checkedAdd(a: Int, b: Int): Int {
    // The sum is computed in Long so it cannot wrap; it fits only if narrowing to Int and widening
    // back gives the same value, e.g. Int.MAX_VALUE + 1 gives 2147483648, which narrows to a
    // different number and throws.
    val result = a.toLong() + b.toLong()
    return result
        .toInt()
        .takeIf { result == it.toLong() } ?: throw java.lang.ArithmeticException("overflow: checkedAdd($a, $b)")
}

fun WorkDatabase.copyWindowedCursor(query: androidx.sqlite.db.SupportSQLiteQuery,
                                    windowed: Boolean): Cursor {
    val cursor = query(query, null)
    // A windowed cursor that does not hold all its rows is copied into memory.
    return if (!windowed || cursor !is AbstractWindowedCursor || cursor.count.let { count -> (if (cursor.hasWindow()) cursor.window.numRows else count) >= count }) cursor else {
        // use closes the windowed cursor once copying ends, so the caller only ever owns the
        // returned MatrixCursor.
        cursor.use { winCursor ->
            MatrixCursor(winCursor.columnNames, winCursor.count).also { matCursor ->
                while (winCursor.moveToNext()) {
                    // A fresh array per row is needed because the MatrixCursor keeps the row it is
                    // given.
                    val row = arrayOfNulls<Any>(winCursor.columnCount)
                    repeat(winCursor.columnCount) { i ->
                        row[i] = when (winCursor.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> winCursor.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> winCursor.getDouble(i)
                            Cursor.FIELD_TYPE_STRING -> winCursor.getString(i)
                            Cursor.FIELD_TYPE_BLOB -> winCursor.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    matCursor.addRow(row)
                }
            }
        }
    }
}
