// A plain stand-in for Audience Network's native ads, with only the members this app calls: it
// serves no real ads, and each ad carries sample text.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class NativeAdsManager(context: Context, placementId: String, numAdsRequested: Int) {
    private var served = 0
    /**
     * Empty in this stub; Audience Network's loadAds fetches ads over the network asynchronously.
     */
    fun loadAds() {}
    open fun nextNativeAd() = NativeAd("Sample advertiser ${++served}")
}

class NativeAd(var advertiserName: String?) {
    var adBodyText: String? = "Sample ad text"
    var adSocialContext: String? = "Sample social context"
    var sponsoredTranslation: String? = "Sponsored"
    var adCallToAction: String? = "Learn more"
    fun hasCallToAction() = !adCallToAction.isNullOrEmpty()
    fun registerViewForInteraction(view: View, mediaView: MediaView, adIconView: AdIconView, clickableViews: List<View>) {}
}

class AdChoicesView(context: Context, ad: NativeAd, expandable: Boolean) : View(context)
class AdIconView(context: Context, attrs: AttributeSet?) : View(context, attrs)
class MediaView(context: Context, attrs: AttributeSet?) : View(context, attrs)
