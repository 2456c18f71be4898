/*
 * Wraps an inflated message_layout row and looks up its text view and its share, copy and read
 * buttons once, when constructed.
 */
package iam.kannada.ninnindale.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import iam.kannada.ninnindale.R

class MessageLayoutBinding(val root: View) {
    /**
     * requireViewById throws if the id is missing under root, so a layout without one of these
     * views fails at construction.
     */
    val messageTextView: TextView = root.requireViewById(R.id.messageTextView)
    val shareButton: Button = root.requireViewById(R.id.shareButton)
    val copyButton: Button = root.requireViewById(R.id.copyButton)
    val readButton: Button = root.requireViewById(R.id.readButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MessageLayoutBinding(inflater.inflate(R.layout.message_layout, parent, attachToParent))
    }
}
