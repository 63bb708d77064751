/*
 * Shows a stack trace passed in the intent and offers a button that ends the app. onCreate turns
 * on edge-to-edge drawing and pads the root view by the system bar insets. It then fills the views
 * from the launching intent.
 */
package com.ixlaro.easyanr

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.system.exitProcess

/**
 * Display stack trace when main thread is blocking too long
 */
@Keep
class ANRDetailActivity : AppCompatActivity() {
    private fun loadViews(intent: Intent) {
        // If the extra is missing this is null, and the text view is left empty.
        val stackTrace = intent.getStringExtra("STACK_TRACE_EXTRA")
        findViewById<TextView>(AnrViewIds.tvStackTrace).text = stackTrace
        findViewById<Button>(AnrViewIds.btnClose).setOnClickListener {
            // The task is removed before the process is killed, so closing leaves no screen behind
            // to return to.
            finishAndRemoveTask()
            exitProcess(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(AnrLayoutIds.activityAnrDetail)
        // Edge-to-edge lets content draw under the status and navigation bars. Padding by their
        // insets keeps the text clear of them. Returning the insets unchanged passes them on to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AnrViewIds.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val intent = intent
        loadViews(intent)
    }
}
