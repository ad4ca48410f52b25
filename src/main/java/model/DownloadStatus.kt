/*
 * Lists the four states a console file's download can be in.
 */
package model

enum class DownloadStatus { IDLE, LOADING, SUCCESS, ERROR }
