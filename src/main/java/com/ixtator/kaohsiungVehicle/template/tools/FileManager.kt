/*
 * Creates, lists and deletes files inside the app's external files directory for a given type
 * subfolder, always using the context from BaseApplication.application. createFile makes a new,
 * uniquely named file stamped with the current time. getAllFileUrl collects the absolute paths of
 * that folder's entries. deleteAllFile passes each path to deleteFileByPath, which deletes the
 * file through a FileProvider content URI and the content resolver.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.util.Log
import androidx.core.content.FileProvider
import com.ixtator.kaohsiungVehicle.template.base.BaseApplication
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object FileManager {

    @JvmStatic
    fun createFile(type: String, fileSuffix: String, errorFunc: () -> Unit = {}): File? {
        // The stamp is only to the second, so createTempFile's random middle part is what keeps
        // two names made in the same second apart.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val prefix = "roninFile_${timeStamp}_"
        // The !! throws when external storage is unavailable; this happens before the try, so
        // errorFunc is not called in that case.
        val storageDir: File = BaseApplication.application.getExternalFilesDir(type)!!
        return try {
            File.createTempFile(prefix, fileSuffix, storageDir)
        } catch (e: IOException) {
            // On an IOException the caller's callback runs first, then null is returned.
            errorFunc()
            Log.d("testDownLoad", "e$e")
            null
        }
    }

    @JvmStatic
    fun deleteAllFile(type: String) {
        getAllFileUrl(type).forEach {
            deleteFileByPath(it)
        }
    }

    @JvmStatic
    fun getAllFileUrl(type: String): List<String> {
        val re = ArrayList<String>()
        val dir = BaseApplication.application.getExternalFilesDir(type) ?: return re
        val files = dir.listFiles()
        // Returns an empty list when the folder is missing, empty or cannot be listed.
        if (files.isNullOrEmpty()) return re
        // Subdirectories are listed as paths too, and their contents are not walked.
        for (i in files) {
            re.add(i.absolutePath)
        }
        return re
    }

    @JvmStatic
    fun deleteFileByPath(path: String): Boolean {
        return try {
            val file = File(path)
            // getUriForFile throws for files outside the provider's configured paths, which makes
            // this method return false.
            val fileUri = FileProvider.getUriForFile(
                BaseApplication.application,
                AUTHORITY,
                file
            )
            BaseApplication.application.contentResolver.delete(fileUri, null, null)
            // The count of deleted rows is ignored, so true means only that no exception was
            // thrown.
            true
        } catch (e: Exception) {
            false
        }
    }
}
