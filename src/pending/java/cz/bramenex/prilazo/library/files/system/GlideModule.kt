/*
 * Declares GlideModule as a subclass of S5_2 that adds no members.
 */
package cz.bramenex.prilazo.library.files.system

import app.util.S5_2

class GlideModule : S5_2()
