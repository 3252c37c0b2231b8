/*
 * Binds the welcome screen's layout by looking up each needed view in the inflated root once, when
 * the binding is built, so later code reads fields instead of searching the view tree. `inflate`
 * builds the root and passes it straight to the constructor.
 */
package com.alsara.chemistrygr11.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.alsara.chemistrygr11.R

// What view binding would generate from res/layout/fragment_welcome.xml, with only the members that the code calls.
class FragmentWelcomeBinding(val root: View) {
    /**
     * The `!!` makes building the binding throw a NullPointerException if the layout lacks any of
     * these ids.
     */
    val layAd = root.findViewById<LinearLayout>(R.id.lay_ad)!!
    val buttonRateUs = root.findViewById<Button>(R.id.button_rate_us)!!
    val buttonMoreApps = root.findViewById<Button>(R.id.button_more_apps)!!
    val buttonShareApp = root.findViewById<Button>(R.id.button_share_app)!!
    val buttonExitApp = root.findViewById<Button>(R.id.button_exit_app)!!
    val buttonRead = root.findViewById<Button>(R.id.button_read)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentWelcomeBinding(inflater.inflate(R.layout.fragment_welcome, parent, attachToParent))
    }
}
