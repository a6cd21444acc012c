/*
 * Creates the app's shared dependencies once from a Context and exposes them as properties. Each
 * repository is a single instance, so state such as ExtraNumberRepository.correctNumber lasts as
 * long as this object. Only StorageRepository receives the Moshi instance.
 */
package com.norsarix.brain_trainers.injection

import android.content.Context
import android.os.Environment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.norsarix.brain_trainers.data.local.LocalStorage
import com.norsarix.brain_trainers.data.repositories.ArithmeticRepository
import com.norsarix.brain_trainers.data.repositories.DoubleRepository
import com.norsarix.brain_trainers.data.repositories.ExtraNumberRepository
import com.norsarix.brain_trainers.data.repositories.MatrixRepository
import com.norsarix.brain_trainers.data.repositories.SchulteRepository
import com.norsarix.brain_trainers.data.repositories.StorageRepository
import java.io.File

class AppInjection(context: Context) {
    /**
     * KotlinJsonAdapterFactory lets Moshi serialize Kotlin classes such as ScoreValue by
     * reflection.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Resolved once to an absolute path, under which StorageRepository builds its score file
     * paths.
     */
    private val filesDir: String = context.filesDir.absolutePath
    /**
     * Nullable because getExternalFilesDir returns null when shared storage is unavailable.
     */
    private val documentsDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

    val localStorage: LocalStorage = LocalStorage(context)
    val storageRepository: StorageRepository = StorageRepository(filesDir, moshi)
    val matrixRepository: MatrixRepository = MatrixRepository()
    val schulteRepository: SchulteRepository = SchulteRepository()
    val arithmeticRepository: ArithmeticRepository = ArithmeticRepository()
    val extraNumberRepository: ExtraNumberRepository = ExtraNumberRepository()
    val doubleRepository: DoubleRepository = DoubleRepository()
}
