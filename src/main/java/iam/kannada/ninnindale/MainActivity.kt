/*
 * Launcher screen: starts loading native ads, then shows a vertical RecyclerView whose
 * MessageAdapter mixes the messages string array with ad rows from that same manager.
 */
package iam.kannada.ninnindale

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAdsManager
import iam.kannada.ninnindale.android.MessageAdapter

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for up to five ads for the placement ID held in resources.
        val nativeAdsManager = NativeAdsManager(this, getString(R.string.placement_id), 5)
        nativeAdsManager.loadAds()
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MessageAdapter(ArrayList(resources.getStringArray(R.array.messages).asList()), nativeAdsManager, true)
        })
    }
}
