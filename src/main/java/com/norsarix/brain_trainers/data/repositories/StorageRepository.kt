/*
 * Keeps one JSON file of scores for each TrainerType in the app files directory. addScore reads
 * the list through getScores, appends the new score and writes the whole list back through
 * saveScores, so every add rewrites the file. Read and write errors are logged and not thrown.
 */
package com.norsarix.brain_trainers.data.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.norsarix.brain_trainers.models.ScoreValue
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.utils.Logger
import java.io.File
import java.util.Date

class StorageRepository(
    private val filesDir: String,
    private val moshi: Moshi
) {
    /**
     * The file is named after the enum constant, so renaming a constant loses the scores stored
     * for it.
     */
    private fun getScoresFilePath(type: TrainerType): String = "$filesDir/${type.name}.json"

    fun addScore(type: TrainerType, score: ScoreValue) {
        // Because getScores returns a placeholder for a missing file, the first score saved for a
        // type is stored next to that zero entry.
        val currentList = getScores(type).toMutableList()
        currentList.add(score)
        saveScores(type, currentList)
    }

    /**
     * Returns a single zero score stamped with the current time when the file is missing, cannot
     * be read, or parses to null.
     */
    fun getScores(type: TrainerType): List<ScoreValue> {
        try {
            val path = getScoresFilePath(type)
            val scoresFile = File(path)
            if (scoresFile.exists()) {
                val jsonAdapter: JsonAdapter<List<ScoreValue>> = moshi.adapter(
                    Types.newParameterizedType(
                        List::class.java, ScoreValue::class.java
                    )
                )
                jsonAdapter.fromJson(scoresFile.readText())?.let {
                    return it
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        return listOf(ScoreValue(0, Date().time))
    }

    fun saveScores(type: TrainerType, scores: List<ScoreValue>) {
        try {
            val jsonAdapter: JsonAdapter<List<ScoreValue>> = moshi.adapter(
                Types.newParameterizedType(
                    List::class.java, ScoreValue::class.java
                )
            )
            val json = jsonAdapter.toJson(scores)
            val path = getScoresFilePath(type)
            // writeText replaces the file's contents each time.
            File(path).writeText(json)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun clearScores(type: TrainerType) {
        // After deletion, getScores returns the placeholder again.
        File(getScoresFilePath(type)).delete()
    }
}
