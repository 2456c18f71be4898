/*
 * Robolectric tests of MessageAdapter as seen on screen: top-level helpers start MainActivity or
 * build a list, force a full layout so rows have view holders, and read row text back, while the
 * tests check ad placement, ad filling and the three buttons of one message row.
 */
package iam.kannada.ninnindale

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager
import iam.kannada.ninnindale.android.MessageAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * setup runs the activity to resumed; the content view's first child is the RecyclerView that
 * MainActivity set.
 */
fun startList() = layOut(Robolectric.buildActivity(MainActivity::class.java).setup().get()
    .requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView)

fun layOut(list: RecyclerView) = list.apply {
    // Exact 1000 by 20000 pixel specs plus layout bind every row fitting that height; rows below
    // it get no holder, and row's !! then throws.
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 20000)
}

fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

/**
 * Ad rows lack messageTextView, so findViewById returns null and the ad title is read instead.
 */
fun rowText(list: RecyclerView, position: Int) = row(list, position)
    .run { findViewById(R.id.messageTextView) ?: requireViewById<TextView>(R.id.nativeAdTitle) }.text.toString()

@RunWith(RobolectricTestRunner::class)
class MessageAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val messages = app.resources.getStringArray(R.array.messages).toList()
    private val sent = messages[7] + "\n Sent from https://share.example/app"

    private fun listWith(manager: NativeAdsManager, showAds: Boolean) = layOut(RecyclerView(app).apply {
        layoutManager = LinearLayoutManager(app)
        adapter = MessageAdapter(ArrayList(messages), manager, showAds)
    })

    // Row 9 holds messages[7]: ad in row 0, messages 0 to 6 in rows 1 to 7, ad in row 8.
    private fun tap(id: Int) = row(startList(), 9).requireViewById<View>(id).performClick()

    @Test fun startShowsMessagesWithAdRows() {
        val list = startList()
        assertEquals(listOf("Sample advertiser 1") + messages.take(7) + "Sample advertiser 2" + messages.drop(7),
            (0 until list.adapter!!.itemCount).map { rowText(list, it) })
        val ad = row(list, 8)
        assertEquals(listOf("Sample ad text", "Sample social context", "Sponsored", "Learn more"),
            listOf(R.id.nativeAdBody, R.id.nativeAdSocialContext, R.id.nativeAdSponsoredLabel, R.id.nativeAdCallToAction)
                .map { ad.requireViewById<TextView>(it).text.toString() })
        assertEquals(1, ad.requireViewById<ViewGroup>(R.id.adChoicesContainer).childCount)
    }

    @Test fun rebindingAnAdSlotKeepsItsAd() {
        val list = startList()
        // Binds position 0 into row 8's holder; the title staying advertiser 1 shows the slot's ad
        // is reused, since another nextNativeAd call would give advertiser 3.
        list.adapter!!.bindViewHolder(list.findViewHolderForAdapterPosition(8)!!, 0)
        assertEquals("Sample advertiser 1", rowText(list, 8))
    }

    @Test fun adWithoutCallToActionHidesTheButton() {
        val manager = object : NativeAdsManager(app, "", 1) {
            // A null call to action makes the stub's hasCallToAction false, so the button must be
            // GONE.
            override fun nextNativeAd() = NativeAd("").apply { adCallToAction = null }
        }
        assertEquals(View.GONE, row(listWith(manager, true), 0).requireViewById<View>(R.id.nativeAdCallToAction).visibility)
    }

    @Test fun withAdsOffRowIsMessage() {
        val list = listWith(NativeAdsManager(app, "", 1), false)
        // With showAds false the rows are exactly the messages, in order.
        assertEquals(messages, (0 until list.adapter!!.itemCount).map { rowText(list, it) })
    }

    @Test fun shareSendsMessage() {
        tap(R.id.shareButton)
        val chooser = shadowOf(app).nextStartedActivity
        // The started activity is the chooser; the ACTION_SEND intent it wraps travels as
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain", sent),
            listOf(chooser.action, send.action, send.type, send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test fun copyPutsMessageOnClipboard() {
        tap(R.id.copyButton)
        assertEquals(sent, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }

    @Test fun readOpensDetails() {
        tap(R.id.readButton)
        // Starts details from the intent the read button fired, which must select messages[7].
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(messages[7], (details.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
    }
}
