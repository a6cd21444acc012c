package com.norsarix.brain_trainers.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.yandex.metrica.YandexMetrica
import java.util.Locale

object Logger {

    /**
     * Minimum priority at which messages include the full source link
     */
    private const val MIN_WITH_SOURCE_LINK_PRIORITY = Log.INFO

    /**
     * Get the caller's StackTraceElement. Whatever method calls this should be where the StackTraceElement should be from.
     * Since Logger is a utility, this should be the class or method that uses Logger.
     */
    private val loggedStackTraceElement: StackTraceElement
        get() = Thread.currentThread().stackTrace[6]

    fun v(message: String) {
        log(Log.VERBOSE, message)
    }

    fun i(message: String) {
        log(Log.INFO, message)
    }

    fun d(message: String) {
        log(Log.DEBUG, message)
    }

    fun d(exception: Throwable) {
        log(Log.DEBUG, Log.getStackTraceString(exception))
    }

  fun w(message: String) {
    log(Log.WARN, message)
  }

  fun w(message: String, exception: Throwable) {
    log(Log.WARN, message + '\n' + Log.getStackTraceString(exception))
  }

    fun e(message: String) {
        YandexMetrica.reportError(message, log(Log.ERROR, message))
    }

    fun e(exception: Throwable) {
        log(Log.ERROR, Log.getStackTraceString(exception))
        // An exception without a message is reported as "error".
        YandexMetrica.reportError(exception.message ?: "error", exception)
    }

    fun logEvent(event: String) {
        YandexMetrica.reportEvent(event)
    }

    /**
     * The caller frame is read at a fixed stack depth of 6, counted through a public method, then
     * log(), then createMessage/createTag. Adding or removing a wrapper layer shifts which frame
     * is reported. Returns the message it logged.
     */
    private fun log(priority: Int, msg: String): String {
        val finalMsg = createMessage(msg, priority)
        Log.println(priority, createTag(), finalMsg)
        return finalMsg
    }

    private fun createMessage(msg: String, priority: Int): String {
        val trace = loggedStackTraceElement
        val methodName = trace.methodName
        val lineNumber = trace.lineNumber

        // INFO, WARN and ERROR get the full "at Class.method(File:line)" link. VERBOSE and DEBUG
        // get only "(method:line)".
        return if (priority >= MIN_WITH_SOURCE_LINK_PRIORITY) {
            String.format(Locale.getDefault(), "%s\nat %s.%s(%s:%d)", msg, trace.className, methodName, trace.fileName, lineNumber)
        } else {
            String.format(Locale.getDefault(), "%s (%s:%d)", msg, methodName, lineNumber)
        }
    }

    private fun createTag(): String {
        val trace = loggedStackTraceElement
        val className = trace.fileName
        // Only ".java" is stripped, so a Kotlin file keeps ".kt" in the tag.
        return className.replace(".java", "")
    }

    private fun getInfo(context: Context): String {
        return String.format("Version: %s\nDevice model: %s\nFirmware version: %s\nBuild number: %s", getVersionNumber(context), Build.MODEL, Build.VERSION.RELEASE, Build.DISPLAY)
    }

    private fun getVersionNumber(context: Context): String {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Falls back to "?" when the package cannot be found.
            return "?"
        }

    }
}
