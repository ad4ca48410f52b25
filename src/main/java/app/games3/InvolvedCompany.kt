/*
 * One company's part in a game, with a separate flag per role.
 */
package app.games3

data class InvolvedCompany(
    val companyId: Long,
    val companyName: String,
    val developer: Boolean,
    val publisher: Boolean,
    val porting: Boolean,
    val supporting: Boolean
)
