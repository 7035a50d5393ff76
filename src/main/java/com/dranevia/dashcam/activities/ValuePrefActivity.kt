package com.dranevia.dashcam.activities

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import base.BaseActivity
import com.dranevia.dash.camera.R
import prefs.PreferenceHelper

/**
 * Shows the value passed in the extra valueKey, with the unit passed in "unit_type", and saves a new
 * one under prefKey. An empty entry leaves the stored value. Settings shows a saved value once it is
 * created again.
 */
open class ValuePrefActivity(private val valueKey: String, private val prefKey: String) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_value_pref)
        val etValue = findViewById<EditText>(R.id.etValue)
        // A missing extra gives null, which leaves the field empty.
        etValue.setText(intent.getStringExtra(valueKey))
        findViewById<TextView>(R.id.tvUnit).text = intent.getStringExtra("unit_type")
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            // Trimmed, so a blank entry counts as empty. For example, " 80 " is stored as "80".
            val value = etValue.text.toString().trim()
            if (value.isNotEmpty()) {
                PreferenceHelper.putString(prefKey, value)
            }
            // Finishes whether or not anything was saved.
            finish()
        }
    }
}

/**
 * The first key names the extra that Settings sends; the second names the preference that Settings
 * reads back.
 */
class SpeedLimitLauncher : ValuePrefActivity("speed_limit_key", "speed_limit")

class VideoLoopPrefActivity : ValuePrefActivity("video_time_loop_key", "video_loop_time")
