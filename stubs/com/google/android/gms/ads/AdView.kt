// Stand-in for the ad library's banner view: ad services are not rebuilt, so it loads no ad and shows a placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.widget.TextView

class AdView(context: Context) : TextView(context) {
    init {
        text = "Ad"
        setBackgroundColor(Color.LTGRAY)
    }
}
