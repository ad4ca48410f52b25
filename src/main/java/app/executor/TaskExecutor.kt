/*
 * Names java.util.concurrent.Executor as TaskExecutor for package app.executor.
 */
package app.executor

typealias TaskExecutor = java.util.concurrent.Executor
