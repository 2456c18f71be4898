/*
 * Wraps an inflated native_ad_update_layout row and resolves every ad view once, at construction,
 * so an adapter can fill the row from a NativeAd without repeated lookups; any absent id makes
 * requireViewById throw.
 */
package iam.kannada.ninnindale.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.ads.AdIconView
import com.facebook.ads.MediaView
import iam.kannada.ninnindale.R

class NativeAdUpdateLayoutBinding(val root: View) {
    /**
     * Once an ad row is bound, the tests expect exactly one child in this container.
     */
    val adChoicesContainer: ViewGroup = root.requireViewById(R.id.adChoicesContainer)
    val nativeAdIcon: AdIconView = root.requireViewById(R.id.nativeAdIcon)
    val nativeAdTitle: TextView = root.requireViewById(R.id.nativeAdTitle)
    val nativeAdBody: TextView = root.requireViewById(R.id.nativeAdBody)
    val nativeAdSocialContext: TextView = root.requireViewById(R.id.nativeAdSocialContext)
    val nativeAdSponsoredLabel: TextView = root.requireViewById(R.id.nativeAdSponsoredLabel)
    val nativeAdMedia: MediaView = root.requireViewById(R.id.nativeAdMedia)
    val nativeAdCallToAction: Button = root.requireViewById(R.id.nativeAdCallToAction)

    companion object {
        // With attachToParent true, LayoutInflater returns parent rather than the row, so the
        // lookups then search the whole parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NativeAdUpdateLayoutBinding(inflater.inflate(R.layout.native_ad_update_layout, parent, attachToParent))
    }
}
