package com.galrelin.deskdragon

import android.content.Intent
import android.net.Uri
import android.os.Bundle

class DeskDragonActivity : BaseAppCompatActivity() {
    /**
     * For a VIEW intent with a URI, copies the last path segment into the
     * questionnaire_instance_id extra, e.g. ".../survey/42" gives "42".
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data: Uri? = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            val lastPathSegment = data.lastPathSegment
            // A URI with no path segments adds no extra.
            if (lastPathSegment != null) {
                intent.putExtra("questionnaire_instance_id", lastPathSegment)
            }
        }
    }

    /** Called when the activity is first created.  */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that it applies when views are
        // inflated.
        setTheme(R.style.Theme_Deskdragon)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_desk_dragon)
        val intent: Intent = getIntent()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps the new intent, so a link arriving while the activity runs is what Today reads.
        setIntent(intent)
        handleIntent(intent)
    }
}
