/*
 * When invoked, closes the target activity; for kinds other than 0 and 1 it also opens
 * MainActivity.
 */
package app.player

import android.app.Activity
import android.content.Intent
import cz.bramenex.prilazo.app.system.MainActivity

/* synthetic class */ class ActivityFinisher(private val target: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> target.finish()
            1 -> target.finish()
            else -> { // finish and reopen the main screen
                target.finish()
                // finish only requests closing, so target can still start the next screen here.
                target.startActivity(Intent(target, MainActivity::class.java))
            }
        }
    }
}
