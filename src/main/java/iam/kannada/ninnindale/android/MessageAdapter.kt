/*
 * Shows text messages in a RecyclerView and, when showAds is true, puts native ad rows from a
 * NativeAdsManager between them. With ads on, adapter positions 0, 8, 16 and so on are ad rows,
 * and the positions between them map back to indexes in messageList. Ads fetched while binding are
 * kept in loadedAds, one per ad slot. Each message row tags its share, copy and read buttons with
 * its message index and sends their clicks to the adapter. The adapter then shares the text,
 * copies it to the clipboard or opens MessageDetailsActivity.
 */
package iam.kannada.ninnindale.android

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AdChoicesView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager

import iam.kannada.ninnindale.MessageDetailsActivity
import iam.kannada.ninnindale.R
import iam.kannada.ninnindale.databinding.MessageLayoutBinding
import iam.kannada.ninnindale.databinding.NativeAdUpdateLayoutBinding

class MessageAdapter(

    private val messageList: ArrayList<String>,

    private var nativeAdsManager: NativeAdsManager,
    private val showAds: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val messageViewType = 0
    /**
     * Holds the ads already bound, indexed by ad slot (position / adInterval), so a slot that is
     * bound again can reuse its ad.
     */
    private val loadedAds: MutableList<NativeAd> = ArrayList()
    /**
     * Each block of rows holds one ad followed by up to adInterval - 1 = 7 messages.
     */
    private val adInterval = 8
    private val adViewType = 1
    /**
     * Example: 8 messages give 8 + (8 + 6) / 7 = 10 rows: an ad at 0, messages at 1 to 7, an ad at
     * 8 and the last message at 9. An empty list gives 0 + 6 / 7 = 0 rows, so no ad row is shown
     * alone.
     */
    override fun getItemCount(): Int {
        // One ad row stands before each run of up to adInterval - 1 messages.
        return if (showAds) messageList.size + (messageList.size + adInterval - 2) / (adInterval - 1) else messageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 counts as an ad row, so with ads on, the list always starts with an ad.
        return if (position % adInterval == 0 && showAds) {
            adViewType
        } else messageViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == adViewType) {
            // Slot 1 covers positions 8 to 15. If the cache already holds that many slots, its ad
            // is reused; otherwise the manager's next ad is appended to the cache.
            val ad: NativeAd = if (loadedAds.size > position / adInterval) {
                loadedAds[position / adInterval]
            } else {
                val nextAd = nativeAdsManager.nextNativeAd()
                loadedAds.add(nextAd)
                nextAd
            }
            (holder as AdViewHolder).bind(ad)
        } else {
            // Skip the ad rows placed every adInterval positions to get the message index
            val contentPosition = if (showAds) {
                // Example: position 9 lies in block 1, so 9 - 1 - 1 = 7, the eighth message.
                // Position 1 gives 1 - 0 - 1 = 0.
                position - position / adInterval - 1
            } else {
                position
            }
            (holder as MessageViewHolder).bind(messageList[contentPosition], contentPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than messageViewType gets an ad holder.
        return if (viewType == messageViewType) {
            val binding = MessageLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The adapter itself handles the button clicks for every message row.
            MessageViewHolder(binding, this)

        } else {
            val binding = NativeAdUpdateLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AdViewHolder(binding)
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.shareButton -> {
                // The tag holds the message index set in MessageViewHolder.bind, not the adapter
                // position, so it can index messageList directly.
                val position = view.tag as Int
                // A fixed sign-off line is appended to the message before it is shared through the
                // system chooser.
                val messageText = messageList[position] + "\n Sent from https://share.example/app"
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, messageText)
                view.context.startActivity(
                    Intent.createChooser(
                        intent,
                        "Share message via..."
                    )
                )
            }

            R.id.copyButton -> {
                val position = view.tag as Int
                // Builds the same text as the share branch, so copied and shared messages read
                // alike.
                val messageText = messageList[position] + "\n Sent from https://share.example/app"
                val clipboard =
                    view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("label", messageText)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(view.context, "Copied", Toast.LENGTH_SHORT).show()
            }

            R.id.readButton -> {
                val position = view.tag as Int
                val intent = Intent(view.context, MessageDetailsActivity::class.java)
                // Passes the whole list and the tapped index, so the details screen can start at
                // this message.
                intent.putStringArrayListExtra("messageList", messageList)
                intent.putExtra("position", position)
                view.context.startActivity(intent)
            }

        }
    }

    class MessageViewHolder(
        private val binding: MessageLayoutBinding,
        private val clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: String, position: Int) {
            // Rows are recycled, so the tags must be set again on every bind to point at the
            // current message.
            binding.shareButton.tag = position
            binding.copyButton.tag = position
            binding.readButton.tag = position
            binding.shareButton.setOnClickListener(clickListener)
            binding.copyButton.setOnClickListener(clickListener)
            binding.readButton.setOnClickListener(clickListener)
            binding.messageTextView.text = message
        }

    }

    class AdViewHolder(private val binding: NativeAdUpdateLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(ad: NativeAd) {
            // Recycled ad rows keep their old AdChoices view, so it is cleared before a new one is
            // added.
            binding.adChoicesContainer.removeAllViews()
            binding.nativeAdTitle.text = ad.advertiserName
            binding.nativeAdBody.text = ad.adBodyText
            binding.nativeAdSocialContext.text = ad.adSocialContext
            binding.nativeAdSponsoredLabel.text = ad.sponsoredTranslation
            binding.nativeAdCallToAction.text = ad.adCallToAction
            // Hides the button when the ad has no call to action, instead of showing an empty
            // label.
            if (ad.hasCallToAction()) {
                binding.nativeAdCallToAction.visibility = View.VISIBLE
            } else {
                binding.nativeAdCallToAction.visibility = View.GONE
            }
            val adChoicesView = AdChoicesView(binding.root.context, ad, true)
            binding.adChoicesContainer.addView(adChoicesView)
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(binding.nativeAdIcon)
            clickableViews.add(binding.nativeAdMedia)
            clickableViews.add(binding.nativeAdCallToAction)
            // Only the icon, media and call-to-action views are registered as clickable; the root
            // is passed as the ad's container.
            ad.registerViewForInteraction(
                binding.root,
                binding.nativeAdMedia,
                binding.nativeAdIcon,
                clickableViews
            )
        }

    }
}
