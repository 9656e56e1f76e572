package com.ixtator.kaohsiungVehicle

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/** Starts the backend stand-in once per test run and points the app at it. */
object TestBackend {
    const val BASE_URL_PROPERTY = "kaohsiungVehicle.baseUrl"

    val server: BackendServer by lazy {
        BackendServer(Paths.get("stubs/backend/data.json")).also {
            val port = it.start(0)
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:$port/KGservice/PeoSrv.asmx/")
        }
    }

    fun start() = server

    /** Runs the main looper until [done] holds, waiting for OkHttp threads between rounds. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
