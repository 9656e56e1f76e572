package com.ixtator.kaohsiungVehicle

import android.Manifest
import android.os.Looper
import backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

/** Starts the backend stand-in once per test run and points the app at it. */
object TestBackend {
    const val BASE_URL_PROPERTY = "kaohsiungVehicle.baseUrl"

    val server: BackendServer by lazy {
        BackendServer(Paths.get("stubs/backend/data.json")).also {
            val port = it.start(0)
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:$port/KGservice/PeoSrv.asmx/")
        }
    }

    /**
     * Starts the stand-in and grants the install-time permissions of the manifest, as Android's
     * installer does (Robolectric grants none by itself).
     */
    fun start(): BackendServer {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.HIDE_OVERLAY_WINDOWS, Manifest.permission.INTERNET
        )
        return server
    }

    /**
     * Runs the main looper, its clock 50 ms further each round, until [done] holds, waiting for
     * OkHttp threads between rounds.
     */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
