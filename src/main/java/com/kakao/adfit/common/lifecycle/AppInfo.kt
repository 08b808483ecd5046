/*
 * Looks up the display label, version name and signing-certificate hash of a package, defaulting
 * to the calling app's own package. Each lookup goes through the application context's
 * PackageManager and never throws. On failure the label and version fall back to "unknown" after
 * logging the exception, while the hash falls back to 0 without logging.
 */
package com.kakao.adfit.common.lifecycle

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

import com.kakao.adfit.common.log.AdLogger

internal object AppInfo {

    fun getAppName(context: Context, packageName: String = context.packageName): String {
        try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            // A null or empty label falls through to "unknown". The return inside run leaves
            // getAppName itself, not just the lambda.
            packageManager.getApplicationInfo(packageName, 0)
                .loadLabel(packageManager)
                ?.takeIf { it.isNotEmpty() }
                ?.run { return toString() }
        } catch (e: Exception) {
            AdLogger.getInstance().error(e)
        }

        return "unknown"
    }

    fun getVersionName(context: Context, packageName: String = context.packageName): String {
        try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            packageManager.getPackageInfo(packageName, 0).versionName
                ?.takeIf { it.isNotEmpty() }
                ?.run { return this }
        } catch (e: Exception) {
            AdLogger.getInstance().error(e)
        }

        return "unknown"
    }

    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureHash(context: Context, packageName: String = context.packageName): Int {
        try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            // Only the first signature is hashed. An empty signatures array throws, and the catch
            // turns that into 0.
            return packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                .signatures[0].hashCode()
        } catch (e: Exception) {
            return 0
        }
    }
}
