/*
 * Tells Glance where the training widget state lives and which store reads it, using the same file
 * and store type for every widget instance.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.glance.state.GlanceStateDefinition
import fi.velvotro.polarflow.models.widgetmodels.SessionsAndTargetsWidgetDataPackage
import java.io.File

/**
 * Glance state definition backed by TrainingDataStore.
 */
public object TrainingWidgetStateDefinition : GlanceStateDefinition<SessionsAndTargetsWidgetDataPackage> {

    /**
     * fileKey is ignored, so every widget shares this single file under the app's files directory.
     */
    override fun getLocation(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "datastore/training_widget_store")

    /**
     * Builds a new TrainingDataStore on every call, again ignoring fileKey.
     */
    override suspend fun getDataStore(
        context: Context,
        fileKey: String
    ): TrainingDataStore =
        TrainingDataStore(context)
}
