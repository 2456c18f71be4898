/*
 * Shows one message full screen: the intent's messageList entry at its position extra, which
 * defaults to 0; without the list, the !! throws.
 */
package iam.kannada.ninnindale

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class MessageDetailsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getStringArrayListExtra("messageList")!![intent.getIntExtra("position", 0)]
        })
    }
}
