/*
 * Creates view models by reflection through their no-argument constructor. Also keeps a
 * DatabaseWrapper in a holder so it is shared for as long as the same SQLiteDatabase is passed in.
 */
package app.util

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModel
import app.games.detail.DatabaseRefHolder
import app.games.detail.DatabaseWrapper

object ViewModelUtils {

    @JvmStatic
    fun <T : ViewModel> newViewModelInstance(modelClass: Class<T>): T {
        return try {

            // getDeclaredConstructor also finds a non-public constructor, but newInstance then
            // fails with IllegalAccessException. That error, a missing no-argument constructor and
            // an abstract class are all rethrown as a RuntimeException that names the class.
            val constructor = modelClass.getDeclaredConstructor()

            constructor.newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    // The cached wrapper is reused only while it wraps an equal database; otherwise a new one is created and cached.
    @JvmStatic
    fun getOrCreateDatabaseWrapper(refHolder: DatabaseRefHolder, sqLiteDatabase: SQLiteDatabase):
            DatabaseWrapper {
        // When the holder is empty, the safe call gives null, which is not equal to the non-null
        // database, so a wrapper is created. For this reason the !! below cannot fail.
        if (refHolder.database?.delegate != sqLiteDatabase) {
            refHolder.database = DatabaseWrapper(sqLiteDatabase)
        }
        return refHolder.database!!
    }
}
