/*
 * Names the snackbar's content type Notification within this package.
 */
package snackbar

typealias Notification = ui.snackbar.SnackbarContent
