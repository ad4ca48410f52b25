/*
 * Makes ScanEventSink another name for permission.CameraPermissionRequester.
 */
package app.platform

typealias ScanEventSink = permission.CameraPermissionRequester
