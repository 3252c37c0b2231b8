package com.alsara.chemistrygr11

import android.app.Application

import com.google.android.gms.ads.AdView

class AppController : Application() {
    // The app's one banner, made once and moved into each welcome screen that shows.
    var adView: AdView? = null

    override fun onCreate() {
        super.onCreate()
        adView = AdView(this)
    }
}
